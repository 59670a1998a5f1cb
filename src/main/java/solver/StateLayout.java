/*
 * Numbers the elements of all groups consecutively, and keeps one state per element and one limit
 * element per group. activate raises an element's state to 2 and moves the next index from 0 to 1,
 * reporting what changed as bit flags. read restores the states that SolverState saved.
 */
package solver;

import app.settings.DataStream;

public final class StateLayout {

  /**
		Two-level structural arrays of the level groups.
	 */
  int[][] groups = null;
  
	int[] limits = null;

  int[] states = null;
  int counter = 0;

	//-----------------------------------------------------------------------------------------------------------------

	  /**
	    	Allocation + order.
     */
  public StateLayout(int[] elements, int[] fieldValues) {
		this.groups = new int[elements.length][];
    this.limits = new int [elements.length];
		
    {
      int counter = 0;
      // Example: sizes {3, 2} give groups {0,1,2} and {3,4} and five states; a limit is taken from
      // fieldValues only when it is smaller than the group size, otherwise it is the group's last
      // offset.
      for (int i = 0; i < elements.length; i++) {
          final int SUBGROUP_SIZE = elements[i];

          // Setup limits per group
          if(fieldValues != null && fieldValues.length > i && fieldValues[i] < elements[i]){
            this.limits[i] = fieldValues[i];
          }
          else{
            this.limits[i] = elements[i] - 1; // by default - last element of the group.
          }
          
          // Create the group & count its elements.
          this.groups[i] = new int[SUBGROUP_SIZE];
          for(int k=0; k < SUBGROUP_SIZE; k++){
            this.groups[i][k] = counter++;                 
          }
      }
      this.states = new int[counter];
    }
  }

	  public final int groupCount(){
		  return this.groups.length;
		}
		
		public final int groupSize(int subGroup){
		   return (subGroup < 0 || subGroup >= this.groups.length) ? 0 : this.groups[subGroup].length;
		}
		
		public final int groupAt(int subGroup, int sgoff){
		   return (subGroup < this.groups.length && sgoff < this.groups[subGroup].length) ? this.groups[subGroup][sgoff] : -1;
		}
		
		
	//-----------------------------------------------------------------------------------------------------------------

          /**
	    Load the StateLayout part.
     */
	final void read(DataStream ds) {
        int module_format = ds.readInt();
				int scount = ds.readInt();
        if(scount != -1){
				for(int i=0; i < scount; i++){

          // Stored states beyond the current count are still read and then discarded, which keeps
          // the stream aligned.
          if (i < this.states.length)
              this.states[i] = ds.readInt();
          else
              ds.readInt();

        }

        if(scount < this.states.length) {
           // When fewer states were stored than exist now and the last stored one was activated,
           // the first new element is opened.
           if(this.states[scount-1] > 1 && this.states[scount]==0){
              this.states[scount]=1;
           }
        }
			}
	}

  public final int countActive(){
    int ret = 0;

        for (int i = 0; i < this.groups.length; i++) {
						// A group counts as active when its first element's state is above 0.
						final int fieldID = this.groups[i][0];
						if(this.states[fieldID] > 0){
             ret++;
            }
				 }
      return ret;
  }

	public final int stateAt(int subGroupOffset){
	    return subGroupOffset < 0 || subGroupOffset >= this.states.length ? -1 :  this.states[subGroupOffset];
	}

  // Result: 1 if the state was set, +2 if the next state was opened, and only then +4 for each group whose limit element this is.
  final public int activate(int activateIndex){
		int ret = 0;
		if (activateIndex < this.states.length) {
				if (this.states[activateIndex] < 2) {
				    this.states[activateIndex] = 2;
						ret = 1;
				}
				// Open the next state
				if ((activateIndex < this.states.length -1)) {
					// Example: with groups {0,1,2} and {3,4} and limits 2 and 1, activate(2) with
					// state 2 at 1 and state 3 at 0 sets them to 2 and 1 and returns 1+2+4 = 7.
					if (this.states[activateIndex+1] == 0 && this.states[activateIndex] > 1) {
					  this.states[activateIndex+1] = 1;
						ret += 2;
						
						  for (int i = 0; i < this.groups.length; i++) {
                if(this.groups[i][this.limits[i]] == activateIndex) {
								  ret += 4;
								}
               }
						
						
					}
				}
			}

			return ret;
	}

} // StateLayout.
