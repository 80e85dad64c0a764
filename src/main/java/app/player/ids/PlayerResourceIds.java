/*
 * Holds named int constants as literals. Because they are static final primitives, uses are
 * inlined at compile time, so changing a value requires recompiling every class that uses it.
 */
package app.player.ids;

public final class PlayerResourceIds {
  public final static int ayp_custom_action_left = 2131820602;
  public final static int ayp_custom_action_right = 2131820603;
  public final static int ayp_full_screen_button = 2131820604;
  public final static int ayp_null_time = 2131820606;
  public final static int ayp_play_button = 2131820608;
  public final static int ayp_live = 2131820605;
  public final static int status_bar_notification_info_overflow = 2131821018;
  public final static int ayp_open_video_in_youtube = 2131820607;
}
