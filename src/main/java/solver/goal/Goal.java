/*
 * Contract for per-state goal storage: SolverState calls reset when a goal is added, resetElement
 * for each state on reset, and read or write in list order.
 */
package solver.goal;

import app.settings.DataStream;

public abstract class Goal {

	/** 0 = MIN, 1 = MAX. */
  protected int goalType = 0;
  
  
	//-----------------------------------------------------------------------------------------------------------------
	

  public abstract void resetElement(int index);
	
	public abstract void reset(int scount);

        /**
	    Load the goal values.
     */
  public abstract void read(DataStream ds, int scount);


        /**
	    Save the goal values.
     */
	public abstract void write(DataStream ds, int scount);

}
