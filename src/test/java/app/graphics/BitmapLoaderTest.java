/*
 * Checks that loadCroppedResource returns null instead of throwing when memory runs out while it
 * decodes.
 */
package app.graphics;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BitmapLoaderTest {
	@Test
	public void croppedLoadGivesNullWhenDecodingRunsOutOfMemory() {
		BitmapLoader loader = new BitmapLoader() {
			// Counts createOptions calls, so the first call returns options and every later call
			// throws.
			int calls = 0;

			@Override
			public BitmapFactory.Options createOptions() {
				// the header is read; the decode that follows runs out of memory
				if (calls++ > 0)
					throw new OutOfMemoryError();
				return new BitmapFactory.Options();
			}

			@Override
			public void adjustDensity(Bitmap bitmap) {
			}
		};
		// The test passes if the OutOfMemoryError is caught inside the loader and turned into
		// null.
		assertNull(loader.loadCroppedResource(RuntimeEnvironment.getApplication().getResources(), 100, 100, 0, null));
	}
}
