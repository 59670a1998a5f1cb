/*
 * Callback a ScrollItem invokes on its parent with its id; ScrollArea responds by requesting a
 * view update.
 */
package scroll;

public interface Scrollable {
	   public void onScroll(int id);
}
