// Stand-in for the external module firebase.analytics's bootstrap (not served by any registry): empty.
package firebase.analytics;

public final class TiModuleBootstrap {
}
