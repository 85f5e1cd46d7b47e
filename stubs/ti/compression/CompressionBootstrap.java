// Stand-in for the external module ti.compression's bootstrap (not served by any registry): empty.
package ti.compression;

public final class CompressionBootstrap {
}
