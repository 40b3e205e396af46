/*
 * Groups string keys for score, AR recommendation and special settings as constants in nested
 * interfaces, along with one integer code.
 */
package cn.torvavel.news.user.constants;

public class GlobalConstants {


    public static final int BASE_CODE = 400502;

    /**
     * 积分相关
     */
    public interface ScoreConstants {
        /**
         * 存放积分的key
         */
        interface ScoreKeys {
            /**
             * Fields of nested interfaces are implicitly public static final, so each key is a
             * compile-time constant that is inlined into callers.
             */
            String SCORE = "score";
        }
        interface RefreshKeys{
            String REFRESH_SCORE="refresh_score";
        }
    }

    /**
     * 推荐AR相关
     */
    public interface ArConstants {
        /**
         * 存放recommendAR的
         */
        interface ArKeys {
            String IS_AR = "is_AR";
            String HAVE_RECOMMEND = "have_recommend";
            String AR_TITLE = "ar_title";
            String AR_URL = "ar_url";
        }
    }

    public interface SettingKeys {
        /**
         * 存放特殊设置keys
         */
        interface SpecialSettingKeys {
            String specialSettingKey = "special_setting";
        }
    }

}
