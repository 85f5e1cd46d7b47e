// Stand-in for the external module facebook's bootstrap (not served by any registry): empty.
package facebook;

public final class TiModuleBootstrap {
}
