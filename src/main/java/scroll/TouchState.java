package scroll;

/**
 * One shared record of the item holding the current touch.
 */
public final class TouchState {
	   ScrollItem target;
	   
	   // offset relative to event target
	   int offsetX, offsetY;	 
}
