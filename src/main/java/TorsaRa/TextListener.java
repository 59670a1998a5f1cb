/*
 * An empty interface, the type of TextView's listener field.
 */
package TorsaRa;

public interface TextListener {
}
