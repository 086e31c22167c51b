/*
 * A FileSystem whose only behavior of its own is returning a fixed name from toString.
 */
package okio;

public class NioSystemFileSystem extends FileSystem {
    @Override
    public String toString() {
        return "NioSystemFileSystem";
    }
}
