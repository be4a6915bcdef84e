// Stand-in for the one-click-login SDK's auth-page look (cn.jiguang.verifysdk.api.JVerifyUIConfig), which no
// registry serves. The builder only keeps what it was given; the stand-in's auth page reads a few of the values.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {

    private final Map<String, Object> settings;
    private final List<CustomView> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** Every value set on the builder, by setter name without "set". */
    public Map<String, Object> getSettings() {
        return settings;
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    /** A view added to the auth page, with its click callback. */
    public static final class CustomView {
        public final View view;
        public final boolean finishFlag;
        public final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            return put("AuthBGImgPath", path);
        }

        public Builder setStatusBarDarkMode(boolean dark) {
            return put("StatusBarDarkMode", dark);
        }

        public Builder setStatusBarColorWithNav(boolean withNav) {
            return put("StatusBarColorWithNav", withNav);
        }

        public Builder setNavHidden(boolean hidden) {
            return put("NavHidden", hidden);
        }

        public Builder setNavReturnBtnHidden(boolean hidden) {
            return put("NavReturnBtnHidden", hidden);
        }

        public Builder setNavText(String text) {
            return put("NavText", text);
        }

        public Builder setNavColor(int color) {
            return put("NavColor", color);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("NavReturnImgPath", path);
        }

        public Builder setLogoHidden(boolean hidden) {
            return put("LogoHidden", hidden);
        }

        public Builder setNumberColor(int color) {
            return put("NumberColor", color);
        }

        public Builder setNumberSize(Number size) {
            return put("NumberSize", size);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return put("NumFieldOffsetY", offsetY);
        }

        public Builder setLogBtnHeight(int height) {
            return put("LogBtnHeight", height);
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return put("LogBtnOffsetY", offsetY);
        }

        public Builder setLogBtnText(String text) {
            return put("LogBtnText", text);
        }

        public Builder setLogBtnImgPath(String path) {
            return put("LogBtnImgPath", path);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("LogBtnTextColor", color);
        }

        public Builder setSloganHidden(boolean hidden) {
            return put("SloganHidden", hidden);
        }

        public Builder setCheckedImgPath(String path) {
            return put("CheckedImgPath", path);
        }

        public Builder setUncheckedImgPath(String path) {
            return put("UncheckedImgPath", path);
        }

        public Builder setPrivacyCheckboxSize(int size) {
            return put("PrivacyCheckboxSize", size);
        }

        public Builder setPrivacyText(String beginning, String middle1, String middle2, String end) {
            return put("PrivacyText", new String[]{beginning, middle1, middle2, end});
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("AppPrivacyOne", new String[]{name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("AppPrivacyTwo", new String[]{name, url});
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("AppPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setPrivacyState(boolean checked) {
            return put("PrivacyState", checked);
        }

        public Builder setPrivacyCheckboxInCenter(boolean inCenter) {
            return put("PrivacyCheckboxInCenter", inCenter);
        }

        public Builder setPrivacyTopOffsetY(int offsetY) {
            return put("PrivacyTopOffsetY", offsetY);
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return put("PrivacyTextCenterGravity", center);
        }

        public Builder setPrivacyWithBookTitleMark(boolean withMark) {
            return put("PrivacyWithBookTitleMark", withMark);
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            return put("PrivacyCheckboxHidden", hidden);
        }

        public Builder setPrivacyTextSize(int size) {
            return put("PrivacyTextSize", size);
        }

        public Builder setPrivacyNavColor(int color) {
            return put("PrivacyNavColor", color);
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            put("HintToastEnabled", enable);
            return put("HintToast", toast);
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
