// Stand-in for the external module firebase.core's bootstrap (not served by any registry): empty.
package firebase.core;

public final class TiModuleBootstrap {
}
