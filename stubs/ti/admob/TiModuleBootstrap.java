// Stand-in for the external module ti.admob's bootstrap (not served by any registry): empty.
package ti.admob;

public final class TiModuleBootstrap {
}
