/*
 * Holds fixed integer identifiers for images, one public static final int per name, with no logic
 * beyond an empty constructor. Most fields are compile-time constants that javac copies into any
 * class reading them; the nine left blank here get their values in the static block, so reads of
 * those go through this class and load it first. Within the class the values are distinct and rise
 * in declaration order.
 */
package app.res.ids;

public final class DrawableRes {
   public static final int app_icon_head_login = 2131623936;
   public static final int app_icon_head_no_login = 2131623937;
   public static final int app_icon_share = 2131623938;
   public static final int app_icon_splash = 2131623939;
   /**
    * Blank final, assigned only in the static block; it still keeps the ascending order, since
    * 2131623940 lies between app_icon_splash at 2131623939 and back at 2131623941.
    */
   public static final int app_icon_v3;
   public static final int back = 2131623941;
   /**
    * The sequence jumps from 2131623941 to 2131623946 here, so the four values in between have no
    * field in this class.
    */
   public static final int cha = 2131623946;
   public static final int fail_default;
   public static final int first_pop_img = 2131623956;
   public static final int girl_guide = 2131623957;
   public static final int icon_apply_salary = 2131623964;
   public static final int icon_close = 2131623965;
   public static final int icon_delete_blue = 2131623967;
   public static final int icon_left_return_gray;
   public static final int icon_left_return_round = 2131623970;
   public static final int icon_next_gray = 2131623972;
   public static final int icon_white_add;
   public static final int loading_dozen = 2131624005;
   public static final int me_banner_selected;
   public static final int me_banner_un_selected;
   public static final int meiwangluo_allcopy = 2131624017;
   public static final int more = 2131624018;
   public static final int net_bad = 2131624027;
   public static final int net_load_fail = 2131624028;
   public static final int refresh_head_arrow = 2131624040;
   /**
    * The twelve refresh_loading fields take consecutive values 2131624041 through 2131624052, in
    * the same order as their numeric suffixes.
    */
   public static final int refresh_loading01 = 2131624041;
   public static final int refresh_loading02 = 2131624042;
   public static final int refresh_loading03 = 2131624043;
   public static final int refresh_loading04 = 2131624044;
   public static final int refresh_loading05 = 2131624045;
   public static final int refresh_loading06 = 2131624046;
   public static final int refresh_loading07 = 2131624047;
   public static final int refresh_loading08 = 2131624048;
   public static final int refresh_loading09 = 2131624049;
   public static final int refresh_loading10 = 2131624050;
   public static final int refresh_loading11 = 2131624051;
   public static final int refresh_loading12 = 2131624052;
   public static final int shou = 2131624055;
   public static final int star_gray;
   public static final int star_green;
   public static final int star_green_half;
   public static final int stop_car_search = 2131624063;
   public static final int tj_bt = 2131624066;
   public static final int tj_bt_selected = 2131624067;
   public static final int version_update_img = 2131624075;

   static {
      // Each blank final above must be assigned exactly once here or the class fails to compile,
      // and because these are not constant expressions they cannot serve as switch case labels.
      app_icon_v3 = 2131623940;
      fail_default = 2131623955;
      icon_left_return_gray = 2131623969;
      icon_white_add = 2131623981;
      me_banner_selected = 2131624015;
      me_banner_un_selected = 2131624016;
      star_gray = 2131624059;
      star_green = 2131624060;
      star_green_half = 2131624061;
   }

   /**
    * Holds no per-instance state, since every field is static.
    */
   public DrawableRes() {
   }
}
