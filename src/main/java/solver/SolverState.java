/*
 * Keeps solver progress: a StateLayout of element states, a ValueTable, a format number, an index
 * and Goal objects sized to the state count. save writes all of it as one record under skey plus
 * "BLOB". load resets and then reads the same fields in the same order, so the two methods must
 * change together. Goals are read by list position, so addGoal must register them in the saved
 * order before load is called.
 */
package solver;

import app.settings.DataStream;
import app.settings.SettingsStore;
import app.settings.SettingsWriter;
import app.base.TaggedObject;
import solver.goal.Goal;

import java.util.ArrayList;

public abstract class SolverState {
  private static final String logger = TaggedObject.tagFor(SolverState.class);
  private boolean stored;

  private ArrayList goals = new ArrayList();

  int count = 0;

  int index = 0;
  
	public StateLayout layout;
  public ValueTable values;  
	
	/** Format value, stored after the value table; set to 1 by restart(). */
  int format;
	
	
	//###########################################################################
	//###########################################################################


	public SolverState(int[] subgroupSizes, int[] activable){
	  // 1) List of subgroups...
	  this.layout = new StateLayout(subgroupSizes, activable);

    // 2) Values...
		this.values = new ValueTable();
	  // reset writes states[0], so the layout must have at least one element; no goals exist yet,
	  // so only states and values are reset here.
	  this.reset(); // Set initial position.
  }

	private int countStates(){
	  // Total elements over all groups, used as the size of every goal's array.
	  return this.layout.states.length;
	}

	
	/**
	  Load saved Progress.
	 */
  public final void load(SettingsStore sm, String skey) {
	// Start over.
	this.reset();


	// Load game parameters and progress.
       
			DataStream ds = new DataStream(21); // game data buffer
			// load calls reset first, so a missing record leaves the state as reset left it, and
			// isInitialized reports false until a later load finds one.
			boolean loaded = stored = sm.loadInto(ds, skey + "BLOB");

			if (!loaded) {
				String tag = logger;
			} else {

				// Patch and format are read only to keep the stream aligned with the first two
				// ints that save writes.
				int module_patch = ds.readInt();
				int module_format = ds.readInt();

				this.index = ds.readInt();
				this.layout.read(ds);

				this.values.read(ds);
				this.format = ds.readInt();
				
				final int scount = this.countStates();
				for(int i=0; i < this.goals.size(); i++){
				   ((Goal)this.goals.get(i)).read(ds, scount);  
				}

				// The second condition is never true, so the loop never runs.
				while (this.index < this.count && this.index < this.index) {
				}

			}
		
	}

  
	//-----------------------------------------------------------------------------------------------------------------
  
	/**
	 * Save progress.
	 */
	public final void save(SettingsWriter sm, String skey) {
		DataStream ds = new DataStream(21);

		ds.fillRandom();
		ds.zeroFill();

		// Write order must match load: patch, format and index, then the layout block that
		// StateLayout.read consumes as its format marker, state count and states.
		ds.writeInt(1); // module patch 1.

				// Actual game parameters and progress:
				ds.writeInt(1); // data format version.
				ds.writeInt(this.index);

				// Layout states.
				ds.writeInt(1);
				final int slen = this.layout.states.length;
				ds.writeInt(slen);
				for (int i = 0; i < slen; i++) {
					ds.writeInt(this.layout.states[i]);
				}

				this.values.write(ds);
                ds.writeInt(this.format);

				final int scount = this.countStates();
				for(int i=0; i < this.goals.size(); i++){
				   ((Goal)this.goals.get(i)).write(ds, scount);  
				}
				
				
				sm.saveFrom(ds, skey + "BLOB");

				sm.commit(); // Record finished.

	}
	
  //-----------------------------------------------------------------------------------------------------------------

	public final void addGoal(Goal goal){
    this.goals.add(goal);    
		goal.reset(this.countStates());
  }
	
	//-----------------------------------------------------------------------------------------------------------------

  /** True when the last load() found a stored record. */
  public final boolean isInitialized() {
    return stored;
  }

  public final boolean isSolved() {
		// The first element counts as solved once it is activated, since activate raises a state
		// to 2 while reset leaves it at 1.
		return this.layout.states[0] > 1;
	}
 
	//-----------------------------------------------------------------------------------------------------------------

	final public void reset() {
	  final int scount = countStates();
		for (int i = 0; i < scount; i++) {
			for (int k = 0; k < this.goals.size(); k++){
  			((Goal)this.goals.get(k)).resetElement(i);
      }
		}
		for (int i = 0; i < this.layout.states.length; i++) {
			this.layout.states[i] = 0;
		}
		this.layout.states[0] = 1;
    this.values.clear();
	}
  
  //-----------------------------------------------------------------------------------------------------------------

	final public void restart() {
		// reset does not touch format, so the value 1 survives and is written by the next save.
		this.format = 1;
		this.reset(); // ReInitialize the Solver.
	}

}
