/*
 * Declares the app's root activity, adding nothing to TiRootActivity's behavior.
 */
package it.moto.annunci;

import org.appcelerator.titanium.TiRootActivity;

public final class MotoItMotoUsateActivity extends TiRootActivity {

}
