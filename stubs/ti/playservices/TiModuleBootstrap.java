// Stand-in for the external module ti.playservices's bootstrap (not served by any registry): empty.
package ti.playservices;

public final class TiModuleBootstrap {
}
