/*
 * Implements ViewBinding with AudioBookEnterView as the root type, so getRoot returns that custom
 * view rather than a plain layout.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.novel.widget.AudioBookEnterView;

public final class AudioBookViewBinding implements ViewBinding {
  @NonNull
  private AudioBookEnterView rootView;

  @Override
  @NonNull
  public AudioBookEnterView getRoot() {
    return rootView;
  }
}
