package com.valsafen.android.internal.player;

/**
 * Enumerates the mode of the player UI.
 *
 *
 */
public enum PlayerMode {
  /**
   * Used for player in inline mode.
   */
  INLINE("inline"),


  /**
   * Used for player in fullscreen mode.
   */
  FULLSCREEN("fullscreen");

  /**
   * Lower-case string form of the mode, kept beside the constant so callers can pass it on as
   * text.
   */
  public final String mode;

  PlayerMode(String mode) {
    this.mode = mode;
  }

  /**
   * Returns the mode.
   *
   * @return The mode.
   */
  public String getMode() {
    return mode;
  }
}
