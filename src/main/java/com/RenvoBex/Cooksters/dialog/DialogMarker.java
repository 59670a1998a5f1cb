/*
 * Empty interface used as the callback type that CancelForwarder holds.
 */
package com.RenvoBex.Cooksters.dialog;

public interface DialogMarker
  {
  }
