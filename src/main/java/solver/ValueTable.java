/*
 * Holds a counter, an int counts array and ten long values that SolverState clears and serializes.
 * An out-of-range get or set is ignored, and get returns 0. read accepts values stored as ints or
 * longs, while write always writes longs with format 1.
 */
package solver;

import app.IntHolder;
import app.settings.DataStream;
import app.base.TaggedObject;

public final class ValueTable {
  private static final String logger = TaggedObject.tagFor(SolverState.class);
 
	IntHolder tracker = new IntHolder();
	
	/**
	 * Starts empty and read never grows it, so stored counts are read and skipped.
	 */
	int[] counts = new int[0];
  
	/**
	 * Fixed at ten slots; clear zeroes them and read only fills existing ones.
	 */
	long[] values = new long[10];	

	/** Read value. */
  public final long getValue(int abIndex){
	   long retLong = 0;
		 if(abIndex >= this.values.length){
  			 String tag = logger;
  			 String message = "abIndex poza zakresem : "+abIndex+"/"+this.values.length;
       }
			 else{
	    retLong = this.values[abIndex];
			}
		 return retLong; 
	}

	//-----------------------------------------------------------------------------------------------------------------

  final void clear() {
		// Array lengths are kept; only their contents and the counter are reset.
		this.tracker.reset();
		for(int i=0,S=this.counts.length; i<S; i++){
			this.counts[i]=0;
		}

		for(int i=0,S=this.values.length; i<S; i++){
			this.values[i]=0;
		}
	}
  
 
  public final void setValue(int abIndex, long val){
	    if(abIndex >= this.values.length){
  			  String tag = logger;
  			  String message = "abIndex poza zakresem : "+abIndex+"/"+this.values.length;
      }
			else{
				 this.values[abIndex] = val;
			}
	}

	//-----------------------------------------------------------------------------------------------------------------

        /**
	    Load the value table part.
         */
	final void read(DataStream ds) {
		  	// A format of 0 means the values were stored as ints; any other format means longs.
		  	int numberFormat = ds.readInt();
        this.tracker.set(ds.readInt());

				int scount = ds.readInt();
				for(int i=0; i < scount; i++){

					if (i < this.counts.length){
					  this.counts[i] = ds.readInt();
					}else{
					  ds.readInt();
					}
				}
			
        final int SLEN = ds.readInt();
				for (int i = 0; i < SLEN; i++) {
					if (i < this.values.length) {
            if(numberFormat == 0){ // int
              this.values[i] = ds.readInt();
  					}
  					else{ // long
              this.values[i] = ds.readLong();
  					}
					} else {
						ds.readInt();
					}
				}

	}

	public final int getCount() {
		return this.tracker.get();
	}

	  /**
	    Save the value table part.
     */
	final void write(DataStream ds) {
      // Format 1 makes read take the long branch for the values written below.
      int module_fmt = 1;
      
		  ds.writeInt(module_fmt);
      
      ds.writeInt(this.tracker.get());

        final int CLEN = this.counts.length;
			  ds.writeInt( CLEN );
				for (int i=0; i < CLEN; i++) {
					ds.writeInt( this.counts[i] );
				}

        final int SLEN = this.values.length;
				ds.writeInt(SLEN);
				for (int i = 0; i < SLEN; i++) {
            ds.writeLong(this.values[i]);
				}
	}

}
