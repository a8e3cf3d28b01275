/*
 * Compares every int field of R's nested classes with the id that the loaded resources give the
 * same type and name. R.java and res/ must agree on each resource that res/ defines.
 */
package dordera.hispark2014.easyexpenserecorder;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Each resource that res/ defines has exactly the id that the committed R.java gives it. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void everyDefinedResourceHasItsIdFromR() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int defined = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// The int fields of R.styleable are indexes into attribute arrays, not resource
				// ids.
				if (field.getType() != int.class || type == R.styleable.class) {
					continue;
				}
				int found = res.getIdentifier(field.getName(), type.getSimpleName(), res.getResourcePackageName(R.string.app_name));
				// getIdentifier returns 0 for a name that res/ does not define, so such fields are
				// passed over and not counted toward the 89.
				if (found != 0) {
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), found);
					assertEquals(field.getName(), res.getResourceEntryName(found));
					defined++;
				}
			}
		}
		assertEquals(89, defined);
	}
}
