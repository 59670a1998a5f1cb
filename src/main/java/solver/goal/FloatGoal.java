/*
 * Keeps one float per state as the best value seen: the smallest for goal type 0 and the largest
 * for type 1. reset and resetElement fill slots with a very large default, and read and write move
 * scount floats through the stream.
 */
package solver.goal;

import app.settings.DataStream;

public final class FloatGoal extends Goal {

	float[] goals;
	float defaultValue = 0;

	public FloatGoal(){
	  super();

		this.defaultValue = 100000000000000f; // Default value.
	}
  
	//-----------------------------------------------------------------------------------------------------------------
	public final float getValue(int index) {
			// No bounds check; the array exists only after reset or read.
			return this.goals[index];
	}

	//-----------------------------------------------------------------------------------------------------------------

	public final int update(int index, float val) {
		// Returns 1 when replaced, 2 when equal and 4 otherwise; under MIN with 12.5 stored, 10
		// gives 1 and 12.5 gives 2, and NaN always gives 4.
		float newval = val;
		switch(this.goalType){
			case 0: // MIN
				if(this.goals[index] > newval){
				 this.goals[index] = newval; // override...
				 return 1;
				}
				if(this.goals[index] == newval){
				  return 2; // eq...
				}
				return 4; // ignore...
			case 1: // MAX
				if(this.goals[index] < newval){
				 this.goals[index] = newval; // override...
				 return 1;
				}
				if(this.goals[index] == newval){
				  return 2; // eq...
				}
				return 4; // ignore...
			default:
		}						
		throw new Error("Unknown GoalType : "+this.goalType);		
	}

        /**
	    Load the goal values.
     */
	@Override
	public final void read(DataStream ds, int scount) {
			// The array is rebuilt at the given size, discarding earlier values.
			this.goals = new float[scount];

			for (int i = 0; i < scount; i++) {
				this.goals[i] = ds.readFloat();
			}
	}

	@Override
	public final void reset(int scount) {
		this.goals = new float[scount];
		for(int i=0; i < scount; i++){
				this.goals[i] = this.defaultValue;
		}
	}
	
        /**
	    Save the goal values.
     */
	@Override
	public final void write(DataStream ds, int scount) {
		for (int i = 0; i < scount; i++) {
				ds.writeFloat( this.goals[i] );
		}
	}

	@Override
	public final void resetElement(int index) {
				this.goals[index] = this.defaultValue;
	}	
	
} // FloatGoal.
