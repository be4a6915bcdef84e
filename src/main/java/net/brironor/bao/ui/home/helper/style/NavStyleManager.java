/*
 * Chooses one BarStyle provider from the video_section config and hands out nav background and
 * divider styles from it. The singleton is created eagerly in a static field. So the config is
 * read once, when the class loads, and later config changes do not switch the style. The
 * constructor runs initPlan first and then maps the resulting plan to a provider.
 */
package net.brironor.bao.ui.home.helper.style;

import android.text.TextUtils;

import net.brironor.bao.entity.config.CommonSectionConfigBean;

import unnamed.ConfigManager;
import unnamed.DefaultNavStyleProvider;
import unnamed.HomeNavStyleProvider;
import unnamed.NavStyleProvider;

/**
 * 根据不同配置，导航栏显示不同样式
 */

public class NavStyleManager {

    private Plan plan;

    private BarStyle barStyle;

    private static NavStyleManager instance = new NavStyleManager();

    private NavStyleManager() {
        // C is the starting value; initPlan then always overwrites it.
        plan = Plan.C;
        initPlan();
        // Plan A maps to the default provider, B to the home provider and C to the plain provider.
        if (plan == Plan.A) {
            barStyle = new DefaultNavStyleProvider();
        }
        else if(plan == Plan.B){
            barStyle = new HomeNavStyleProvider();
        }else if (plan == Plan.C){
            barStyle = new NavStyleProvider();
        }
    }

    public static NavStyleManager getInstance() {
        return instance;
    }

    /**
     * Only the exact model strings "video_selection_a" and "video_selection_b" select A or B. Any
     * other value, null included, falls back to C, because TextUtils.equals returns false for
     * those.
     */
    private void initPlan() {
        CommonSectionConfigBean bean = ConfigManager.getConfig().getVideo_section();
        if (TextUtils.equals(bean.getVideo_selection_model(), "video_selection_a")) {
            plan = Plan.A;
        } else if (TextUtils.equals(bean.getVideo_selection_model(), "video_selection_b")) {
            plan = Plan.B;
        }else{
            plan = Plan.C;
        }
    }

    public BarStyle getBarStyle() {
        return barStyle;
    }

    /**
     * Both style getters just pass the drawable id on to the chosen provider.
     */
    public NavBgStyle getNavBarBgStyle(int drawableId) {
        return barStyle.getNavBgStyle(drawableId);
    }

    public NavDividerStyle getNavDividerStyle(int drawableId) {
        return barStyle.getNavDividerStyle(drawableId);
    }

    public Plan getPlan(){
        return plan;
    }
}
