/*
 * Base class that registers every constructed instance in a shared static list and builds padded
 * log tags for classes.
 */
package app.base;

import java.util.ArrayList;

public abstract class TaggedObject {

  private static ArrayList instances;

  //-------------------------
  //=========================

  static {
    instances = new ArrayList();
  }

  //-------------------------

  public static String tagFor(Class objectClass) {
    // Static tags are built at class load; before BaseApplication.onCreate raises the level, the
    // full class name is used. For example, app.base.BaseApplication has 24 characters, so only
    // its last 21, .base.BaseApplication, get the two-space prefix.
    String tag = BaseApplication.checkDebugLevel(false) ? objectClass.getSimpleName() : objectClass.getName();
    if (tag.length() > 21) {
      tag = "  " + tag.substring(tag.length()  - 21);
    } else {
      tag = "  " + tag;
    }
    return tag;
  }

  //-----------------------------

  public TaggedObject() {
    synchronized(instances) {
      instances.add(this);
    }
  }

}
