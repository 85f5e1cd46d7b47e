// Stand-in for the external module ti.map's bootstrap (not served by any registry): empty.
package ti.map;

public final class TiModuleBootstrap {
}
