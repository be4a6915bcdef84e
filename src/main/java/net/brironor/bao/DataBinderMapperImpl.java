/*
 * Maps this module's Android layout resource ids and view tags to their data-binding classes for
 * the androidx data binding runtime, which calls into a DataBinderMapper. A layout id is first
 * turned into a dense index from 1 to 90 by the static layoutIndexById table. That index picks one
 * of two switch helpers, each covering a block of 50, which checks the root view's tag against the
 * expected tag string and either constructs the matching binding or throws. InnerLayoutIdLookup
 * maps tag strings back to layout ids, and InnerBrLookup turns small binding-variable ids back
 * into names. The tables and both switches must list the same layouts under the same numbering.
 */
package net.brironor.bao;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.brironor.bao.databinding.ActivityAttentionBindingImpl;
import net.brironor.bao.databinding.ActivityCommentDetailBindingImpl;
import net.brironor.bao.databinding.ActivityDemoBindingImpl;
import net.brironor.bao.databinding.ActivityDetailBindingImpl;
import net.brironor.bao.databinding.ActivityFeedbackBindingImpl;
import net.brironor.bao.databinding.ActivityGameDataDetailBindingImpl;
import net.brironor.bao.databinding.ActivityHuodongBindingImpl;
import net.brironor.bao.databinding.ActivityLaunchBindingImpl;
import net.brironor.bao.databinding.ActivityLikeGameBindingImpl;
import net.brironor.bao.databinding.ActivityLoginStep1BindingImpl;
import net.brironor.bao.databinding.ActivityLoginStep2BindingImpl;
import net.brironor.bao.databinding.ActivityMainBindingImpl;
import net.brironor.bao.databinding.ActivityMatchFilterBindingImpl;
import net.brironor.bao.databinding.ActivityRegistStep1BindingImpl;
import net.brironor.bao.databinding.ActivityRegistStep2BindingImpl;
import net.brironor.bao.databinding.ActivityReportBindingImpl;
import net.brironor.bao.databinding.ActivitySearchBindingImpl;
import net.brironor.bao.databinding.ActivitySettingBindingImpl;
import net.brironor.bao.databinding.ActivityShortVideoPortraitBindingImpl;
import net.brironor.bao.databinding.ActivityUserCenterBindingImpl;
import net.brironor.bao.databinding.ActivityVideoDetailBindingImpl;
import net.brironor.bao.databinding.ActivityWebDefaultBindingImpl;
import net.brironor.bao.databinding.AdapterActivityHeaderBindingImpl;
import net.brironor.bao.databinding.AdapterActivityItemBindingImpl;
import net.brironor.bao.databinding.AdapterAttentionLeftItemBindingImpl;
import net.brironor.bao.databinding.AdapterAttentionRightItemBindingImpl;
import net.brironor.bao.databinding.AdapterChatLeftBindingImpl;
import net.brironor.bao.databinding.AdapterChatRightBindingImpl;
import net.brironor.bao.databinding.AdapterCommentBindingImpl;
import net.brironor.bao.databinding.AdapterFullSceenVideoBindingImpl;
import net.brironor.bao.databinding.AdapterGridVideoBindingImpl;
import net.brironor.bao.databinding.AdapterLikeGameBindingImpl;
import net.brironor.bao.databinding.AdapterMatchFilterItemBindingImpl;
import net.brironor.bao.databinding.AdapterMatchVideoListBindingImpl;
import net.brironor.bao.databinding.AdapterMoreChannelBindingImpl;
import net.brironor.bao.databinding.AdapterMyChannelBindingImpl;
import net.brironor.bao.databinding.AdapterNewsBindingImpl;
import net.brironor.bao.databinding.AdapterSearchNewsBindingImpl;
import net.brironor.bao.databinding.AdapterUserCenterTrendsBindingImpl;
import net.brironor.bao.databinding.FragmentActivityCenterBindingImpl;
import net.brironor.bao.databinding.FragmentAttentionGameBindingImpl;
import net.brironor.bao.databinding.FragmentDataBindingImpl;
import net.brironor.bao.databinding.FragmentDataGroupBindingImpl;
import net.brironor.bao.databinding.FragmentDataListBindingImpl;
import net.brironor.bao.databinding.FragmentDataMoreBindingImpl;
import net.brironor.bao.databinding.FragmentDataSidebarBindingImpl;
import net.brironor.bao.databinding.FragmentDefaultWebBindingImpl;
import net.brironor.bao.databinding.FragmentDetailNewsBindingImpl;
import net.brironor.bao.databinding.FragmentDotaGameHomeBindingImpl;
import net.brironor.bao.databinding.FragmentDotaPreAnalysisBindingImpl;
import net.brironor.bao.databinding.FragmentFullPortraitVideoBindingImpl;
import net.brironor.bao.databinding.FragmentGameAnalysisBindingImpl;
import net.brironor.bao.databinding.FragmentGameNativePanelBindingImpl;
import net.brironor.bao.databinding.FragmentGridVideoBindingImpl;
import net.brironor.bao.databinding.FragmentHomeBindingImpl;
import net.brironor.bao.databinding.FragmentKogGameHomeBindingImpl;
import net.brironor.bao.databinding.FragmentLolGameHomeBindingImpl;
import net.brironor.bao.databinding.FragmentMatchBindingImpl;
import net.brironor.bao.databinding.FragmentMatchDetailBestBindingImpl;
import net.brironor.bao.databinding.FragmentMatchDetailBindingImpl;
import net.brironor.bao.databinding.FragmentMatchDetailChatBindingImpl;
import net.brironor.bao.databinding.FragmentMatchDetailDataBindingImpl;
import net.brironor.bao.databinding.FragmentMatchDetailRecordBindingImpl;
import net.brironor.bao.databinding.FragmentMenuBindingImpl;
import net.brironor.bao.databinding.FragmentNewsDetailBindingImpl;
import net.brironor.bao.databinding.FragmentSearchHistoryBindingImpl;
import net.brironor.bao.databinding.FragmentShortVideoPortraitBindingImpl;
import net.brironor.bao.databinding.FragmentVideoBindingImpl;
import net.brironor.bao.databinding.FragmentVideoDetailBindingImpl;
import net.brironor.bao.databinding.ItemAvatarBindingImpl;
import net.brironor.bao.databinding.ItemCountryCodeBindingImpl;
import net.brironor.bao.databinding.ItemCountryCodeSectionBindingImpl;
import net.brironor.bao.databinding.ItemGameNativePanelBindingImpl;
import net.brironor.bao.databinding.ItemLayoutLoginInfoBindingImpl;
import net.brironor.bao.databinding.ItemMatchBindingImpl;
import net.brironor.bao.databinding.ItemMatchSectionBindingImpl;
import net.brironor.bao.databinding.ItemMessageBindingImpl;
import net.brironor.bao.databinding.ItemPhotoOneBindingImpl;
import net.brironor.bao.databinding.ItemPhotoThreeBindingImpl;
import net.brironor.bao.databinding.ItemRecentBrowBindingImpl;
import net.brironor.bao.databinding.ItemUserLikeBindingImpl;
import net.brironor.bao.databinding.ItemVideo2BindingImpl;
import net.brironor.bao.databinding.ItemVideo3BindingImpl;
import net.brironor.bao.databinding.ItemVideoBindingImpl;
import net.brironor.bao.databinding.LayoutBaseNewsRefreshBindingImpl;
import net.brironor.bao.databinding.LayoutBaseRefreshBgF8f8fcBindingImpl;
import net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBindingImpl;
import net.brironor.bao.databinding.LayoutReportItemBindingImpl;
import net.brironor.bao.databinding.ViewMoreChannelHeaderBindingImpl;
import net.brironor.bao.databinding.ViewMyChannelHeaderBindingImpl;

/**
 * The only state is the static tables, each filled in a static initialiser before any code can
 * read it, and nothing in this class changes them afterwards, so one instance serves every lookup.
 * collectDependencies additionally hands the runtime three other modules' mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the dense 1-based indexes the switch statements
   * use. SparseIntArray.get reads a missing key back as 0, so 0 is never assigned as an index, and
   * getDataBinder treats any value not above 0 as a layout that does not belong here. 90 is only
   * the initial capacity; it matches the 90 put calls below, so the array does not grow while
   * filling.
   */
  private static final SparseIntArray layoutIndexById = new SparseIntArray(90);

  static {
    // Indexes follow the alphabetical order of layout names and must agree with the case labels:
    // activity_attention gets 1, and case 1 in internalGetViewDataBinding0 builds
    // ActivityAttentionBindingImpl. Put order does not affect lookups, since SparseIntArray keeps
    // its keys sorted by resource id, not by insertion. Inserting a layout in the middle renumbers
    // every later entry, so each later case label has to shift too, and a layout may move across
    // the split at 50.
    layoutIndexById.put(R.layout.activity_attention, 1);
    layoutIndexById.put(R.layout.activity_comment_detail, 2);
    layoutIndexById.put(R.layout.activity_demo, 3);
    layoutIndexById.put(R.layout.activity_detail, 4);
    layoutIndexById.put(R.layout.activity_feedback, 5);
    layoutIndexById.put(R.layout.activity_game_data_detail, 6);
    layoutIndexById.put(R.layout.activity_huodong, 7);
    layoutIndexById.put(R.layout.activity_launch, 8);
    layoutIndexById.put(R.layout.activity_like_game, 9);
    layoutIndexById.put(R.layout.activity_login_step1, 10);
    layoutIndexById.put(R.layout.activity_login_step2, 11);
    layoutIndexById.put(R.layout.activity_main, 12);
    layoutIndexById.put(R.layout.activity_match_filter, 13);
    layoutIndexById.put(R.layout.activity_regist_step1, 14);
    layoutIndexById.put(R.layout.activity_regist_step2, 15);
    layoutIndexById.put(R.layout.activity_report, 16);
    layoutIndexById.put(R.layout.activity_search, 17);
    layoutIndexById.put(R.layout.activity_setting, 18);
    layoutIndexById.put(R.layout.activity_short_video_portrait, 19);
    layoutIndexById.put(R.layout.activity_user_center, 20);
    layoutIndexById.put(R.layout.activity_video_detail, 21);
    layoutIndexById.put(R.layout.activity_web_default, 22);
    layoutIndexById.put(R.layout.adapter_activity_header, 23);
    layoutIndexById.put(R.layout.adapter_activity_item, 24);
    layoutIndexById.put(R.layout.adapter_attention_left_item, 25);
    layoutIndexById.put(R.layout.adapter_attention_right_item, 26);
    layoutIndexById.put(R.layout.adapter_chat_left, 27);
    layoutIndexById.put(R.layout.adapter_chat_right, 28);
    layoutIndexById.put(R.layout.adapter_comment, 29);
    layoutIndexById.put(R.layout.adapter_full_sceen_video, 30);
    layoutIndexById.put(R.layout.adapter_grid_video, 31);
    layoutIndexById.put(R.layout.adapter_like_game, 32);
    layoutIndexById.put(R.layout.adapter_match_filter_item, 33);
    layoutIndexById.put(R.layout.adapter_match_video_list, 34);
    layoutIndexById.put(R.layout.adapter_more_channel, 35);
    layoutIndexById.put(R.layout.adapter_my_channel, 36);
    layoutIndexById.put(R.layout.adapter_news, 37);
    layoutIndexById.put(R.layout.adapter_search_news, 38);
    layoutIndexById.put(R.layout.adapter_user_center_trends, 39);
    layoutIndexById.put(R.layout.fragment_activity_center, 40);
    layoutIndexById.put(R.layout.fragment_attention_game, 41);
    layoutIndexById.put(R.layout.fragment_data, 42);
    layoutIndexById.put(R.layout.fragment_data_group, 43);
    layoutIndexById.put(R.layout.fragment_data_list, 44);
    layoutIndexById.put(R.layout.fragment_data_more, 45);
    layoutIndexById.put(R.layout.fragment_data_sidebar, 46);
    layoutIndexById.put(R.layout.fragment_default_web, 47);
    layoutIndexById.put(R.layout.fragment_detail_news, 48);
    layoutIndexById.put(R.layout.fragment_dota_game_home, 49);
    layoutIndexById.put(R.layout.fragment_dota_pre_analysis, 50);
    layoutIndexById.put(R.layout.fragment_full_portrait_video, 51);
    layoutIndexById.put(R.layout.fragment_game_analysis, 52);
    layoutIndexById.put(R.layout.fragment_game_native_panel, 53);
    layoutIndexById.put(R.layout.fragment_grid_video, 54);
    layoutIndexById.put(R.layout.fragment_home, 55);
    layoutIndexById.put(R.layout.fragment_kog_game_home, 56);
    layoutIndexById.put(R.layout.fragment_lol_game_home, 57);
    layoutIndexById.put(R.layout.fragment_match, 58);
    layoutIndexById.put(R.layout.fragment_match_detail, 59);
    layoutIndexById.put(R.layout.fragment_match_detail_best, 60);
    layoutIndexById.put(R.layout.fragment_match_detail_chat, 61);
    layoutIndexById.put(R.layout.fragment_match_detail_data, 62);
    layoutIndexById.put(R.layout.fragment_match_detail_record, 63);
    layoutIndexById.put(R.layout.fragment_menu, 64);
    layoutIndexById.put(R.layout.fragment_news_detail, 65);
    layoutIndexById.put(R.layout.fragment_search_history, 66);
    layoutIndexById.put(R.layout.fragment_short_video_portrait, 67);
    layoutIndexById.put(R.layout.fragment_video, 68);
    layoutIndexById.put(R.layout.fragment_video_detail, 69);
    // Index 70 starts the item_ layouts. Worked through getDataBinder: (70 - 1) / 50 = 69 / 50 =
    // 1, so internalGetViewDataBinding1 builds this binding, not the first helper.
    layoutIndexById.put(R.layout.item_avatar, 70);
    layoutIndexById.put(R.layout.item_country_code, 71);
    layoutIndexById.put(R.layout.item_country_code_section, 72);
    layoutIndexById.put(R.layout.item_game_native_panel, 73);
    layoutIndexById.put(R.layout.item_layout_login_info, 74);
    layoutIndexById.put(R.layout.item_match, 75);
    layoutIndexById.put(R.layout.item_match_section, 76);
    layoutIndexById.put(R.layout.item_message, 77);
    layoutIndexById.put(R.layout.item_photo_one, 78);
    layoutIndexById.put(R.layout.item_photo_three, 79);
    layoutIndexById.put(R.layout.item_recent_brow, 80);
    layoutIndexById.put(R.layout.item_user_like, 81);
    layoutIndexById.put(R.layout.item_video, 82);
    layoutIndexById.put(R.layout.item_video2, 83);
    layoutIndexById.put(R.layout.item_video3, 84);
    layoutIndexById.put(R.layout.layout_base_news_refresh, 85);
    layoutIndexById.put(R.layout.layout_base_refresh_bg_f8f8fc, 86);
    layoutIndexById.put(R.layout.layout_match_refresh_bg_f8f8fc, 87);
    layoutIndexById.put(R.layout.layout_report_item, 88);
    layoutIndexById.put(R.layout.view_more_channel_header, 89);
    // 90 is the highest index, so the largest quotient getDataBinder computes is (90 - 1) / 50 =
    // 1. A 101st layout would give (101 - 1) / 50 = 2, which matches no case in getDataBinder and
    // ends in its null return.
    layoutIndexById.put(R.layout.view_my_channel_header, 90);
  }

  // internalId is the 1-based index from layoutIndexById, not the R.layout value
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Handles indexes 1 through 50 only; any other value falls out of the switch to the null
    // return at the end.
    switch(internalId) {
      // Every case here has the same shape: compare the tag, and on a match construct the binding
      // from the component and the root view; otherwise throw. No case returns null.
      case  1: {
        // The literal sits on the left of equals, so a tag that is not a String, or that names
        // another layout, just fails the test instead of throwing from equals. The text must match
        // the layout file name exactly, plus the "_0" suffix shown here.
        if ("layout/activity_attention_0".equals(tag)) {
          return new ActivityAttentionBindingImpl(component, view);
        }
        // A known layout id with a mismatched tag is an error, not a miss. The message names the
        // expected layout and appends the received tag through string concatenation, which uses
        // its toString. A null tag never gets here because getDataBinder rejects it first.
        throw new IllegalArgumentException("The tag for activity_attention is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_comment_detail_0".equals(tag)) {
          return new ActivityCommentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_demo_0".equals(tag)) {
          return new ActivityDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_detail_0".equals(tag)) {
          return new ActivityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_game_data_detail_0".equals(tag)) {
          return new ActivityGameDataDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_data_detail is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_huodong_0".equals(tag)) {
          return new ActivityHuodongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_huodong is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_launch_0".equals(tag)) {
          return new ActivityLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_like_game_0".equals(tag)) {
          return new ActivityLikeGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_like_game is invalid. Received: " + tag);
      }
      // activity_login_step1 and activity_login_step2 differ only in the final digit. Each tag
      // literal carries its own digit before "_0", so a step2 root view passed with the step1
      // layout id fails this test and throws.
      case  10: {
        if ("layout/activity_login_step1_0".equals(tag)) {
          return new ActivityLoginStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_step1 is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_login_step2_0".equals(tag)) {
          return new ActivityLoginStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_step2 is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_match_filter_0".equals(tag)) {
          return new ActivityMatchFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_filter is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_regist_step1_0".equals(tag)) {
          return new ActivityRegistStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regist_step1 is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_regist_step2_0".equals(tag)) {
          return new ActivityRegistStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regist_step2 is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_short_video_portrait_0".equals(tag)) {
          return new ActivityShortVideoPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_short_video_portrait is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_user_center_0".equals(tag)) {
          return new ActivityUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_video_detail_0".equals(tag)) {
          return new ActivityVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_web_default_0".equals(tag)) {
          return new ActivityWebDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_default is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/adapter_activity_header_0".equals(tag)) {
          return new AdapterActivityHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_activity_header is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/adapter_activity_item_0".equals(tag)) {
          return new AdapterActivityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_activity_item is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/adapter_attention_left_item_0".equals(tag)) {
          return new AdapterAttentionLeftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_attention_left_item is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/adapter_attention_right_item_0".equals(tag)) {
          return new AdapterAttentionRightItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_attention_right_item is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/adapter_chat_left_0".equals(tag)) {
          return new AdapterChatLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_chat_left is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/adapter_chat_right_0".equals(tag)) {
          return new AdapterChatRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_chat_right is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/adapter_comment_0".equals(tag)) {
          return new AdapterCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_comment is invalid. Received: " + tag);
      }
      case  30: {
        // The tag literal spells the layout name as it stands. Both this literal and the matching
        // key in InnerLayoutIdLookup have to keep that spelling for the two lookups to agree.
        if ("layout/adapter_full_sceen_video_0".equals(tag)) {
          return new AdapterFullSceenVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_full_sceen_video is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/adapter_grid_video_0".equals(tag)) {
          return new AdapterGridVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_grid_video is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/adapter_like_game_0".equals(tag)) {
          return new AdapterLikeGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_like_game is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/adapter_match_filter_item_0".equals(tag)) {
          return new AdapterMatchFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_match_filter_item is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/adapter_match_video_list_0".equals(tag)) {
          return new AdapterMatchVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_match_video_list is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/adapter_more_channel_0".equals(tag)) {
          return new AdapterMoreChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_more_channel is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/adapter_my_channel_0".equals(tag)) {
          return new AdapterMyChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_my_channel is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/adapter_news_0".equals(tag)) {
          return new AdapterNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_news is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/adapter_search_news_0".equals(tag)) {
          return new AdapterSearchNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_news is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/adapter_user_center_trends_0".equals(tag)) {
          return new AdapterUserCenterTrendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_user_center_trends is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_activity_center_0".equals(tag)) {
          return new FragmentActivityCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_center is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_attention_game_0".equals(tag)) {
          return new FragmentAttentionGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attention_game is invalid. Received: " + tag);
      }
      // fragment_data and fragment_data_group share a prefix, but the test is an exact equals.
      // "layout/fragment_data_group_0" therefore never satisfies case 42; it only passes in case
      // 43.
      case  42: {
        if ("layout/fragment_data_0".equals(tag)) {
          return new FragmentDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/fragment_data_group_0".equals(tag)) {
          return new FragmentDataGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_group is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_data_list_0".equals(tag)) {
          return new FragmentDataListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_list is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_data_more_0".equals(tag)) {
          return new FragmentDataMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_more is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/fragment_data_sidebar_0".equals(tag)) {
          return new FragmentDataSidebarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_sidebar is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/fragment_default_web_0".equals(tag)) {
          return new FragmentDefaultWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_default_web is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/fragment_detail_news_0".equals(tag)) {
          return new FragmentDetailNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_news is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/fragment_dota_game_home_0".equals(tag)) {
          return new FragmentDotaGameHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dota_game_home is invalid. Received: " + tag);
      }
      // Index 50 is the last one handled here: (50 - 1) / 50 = 0 routes it to this helper, while
      // 51 gives 50 / 50 = 1 and goes to internalGetViewDataBinding1.
      case  50: {
        if ("layout/fragment_dota_pre_analysis_0".equals(tag)) {
          return new FragmentDotaPreAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dota_pre_analysis is invalid. Received: " + tag);
      }
    }
    // Java needs a return after a switch without default. getDataBinder only routes indexes 1 to
    // 50 here, because a positive index with quotient 0 lies in that range, so that caller never
    // reaches this line.
    return null;
  }

  /**
   * Handles indexes 51 through 90 with the same pattern as internalGetViewDataBinding0. An exact
   * tag match constructs the binding, any other tag throws, and an index outside the range returns
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // The case labels continue the global numbering instead of restarting at 1, because
      // getDataBinder passes the index unchanged. A call with 51 lands here after (51 - 1) / 50 =
      // 1 and matches this first case.
      case  51: {
        if ("layout/fragment_full_portrait_video_0".equals(tag)) {
          return new FragmentFullPortraitVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_full_portrait_video is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/fragment_game_analysis_0".equals(tag)) {
          return new FragmentGameAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_analysis is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_game_native_panel_0".equals(tag)) {
          return new FragmentGameNativePanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_native_panel is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_grid_video_0".equals(tag)) {
          return new FragmentGridVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grid_video is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/fragment_kog_game_home_0".equals(tag)) {
          return new FragmentKogGameHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kog_game_home is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_lol_game_home_0".equals(tag)) {
          return new FragmentLolGameHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lol_game_home is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/fragment_match_0".equals(tag)) {
          return new FragmentMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match is invalid. Received: " + tag);
      }
      // fragment_match_detail at 59 and its _best, _chat, _data and _record variants at 60 to 63
      // each have their own tag and binding class. Only the exact tag string selects one of them,
      // so a shared prefix is never enough.
      case  59: {
        if ("layout/fragment_match_detail_0".equals(tag)) {
          return new FragmentMatchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_detail is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/fragment_match_detail_best_0".equals(tag)) {
          return new FragmentMatchDetailBestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_detail_best is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/fragment_match_detail_chat_0".equals(tag)) {
          return new FragmentMatchDetailChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_detail_chat is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/fragment_match_detail_data_0".equals(tag)) {
          return new FragmentMatchDetailDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_detail_data is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/fragment_match_detail_record_0".equals(tag)) {
          return new FragmentMatchDetailRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_detail_record is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/fragment_menu_0".equals(tag)) {
          return new FragmentMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/fragment_news_detail_0".equals(tag)) {
          return new FragmentNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_detail is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/fragment_search_history_0".equals(tag)) {
          return new FragmentSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_history is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/fragment_short_video_portrait_0".equals(tag)) {
          return new FragmentShortVideoPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_video_portrait is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new FragmentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/fragment_video_detail_0".equals(tag)) {
          return new FragmentVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
      }
      // item_avatar shares this helper with the later fragment_ layouts because the split is by
      // index, not by kind of layout. Adding fragments before it would renumber it and could still
      // leave it in this half.
      case  70: {
        if ("layout/item_avatar_0".equals(tag)) {
          return new ItemAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_avatar is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/item_country_code_0".equals(tag)) {
          return new ItemCountryCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_code is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/item_country_code_section_0".equals(tag)) {
          return new ItemCountryCodeSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_code_section is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/item_game_native_panel_0".equals(tag)) {
          return new ItemGameNativePanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_native_panel is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/item_layout_login_info_0".equals(tag)) {
          return new ItemLayoutLoginInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_login_info is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/item_match_0".equals(tag)) {
          return new ItemMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_match is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/item_match_section_0".equals(tag)) {
          return new ItemMatchSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_match_section is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/item_photo_one_0".equals(tag)) {
          return new ItemPhotoOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_one is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/item_photo_three_0".equals(tag)) {
          return new ItemPhotoThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_three is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/item_recent_brow_0".equals(tag)) {
          return new ItemRecentBrowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_brow is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/item_user_like_0".equals(tag)) {
          return new ItemUserLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_like is invalid. Received: " + tag);
      }
      // item_video, item_video2 and item_video3 take consecutive indexes 82 to 84. Each tag
      // literal differs only in the digit before "_0", and a tag of "layout/item_video2_0" fails
      // this case and throws.
      case  82: {
        if ("layout/item_video_0".equals(tag)) {
          return new ItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/item_video2_0".equals(tag)) {
          return new ItemVideo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video2 is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/item_video3_0".equals(tag)) {
          return new ItemVideo3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video3 is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/layout_base_news_refresh_0".equals(tag)) {
          return new LayoutBaseNewsRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_base_news_refresh is invalid. Received: " + tag);
      }
      // layout_base_refresh_bg_f8f8fc and layout_match_refresh_bg_f8f8fc differ only in their
      // second word. Each has its own index, tag literal and binding class, and the whole name,
      // including the trailing segment, must match.
      case  86: {
        if ("layout/layout_base_refresh_bg_f8f8fc_0".equals(tag)) {
          return new LayoutBaseRefreshBgF8f8fcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_base_refresh_bg_f8f8fc is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/layout_match_refresh_bg_f8f8fc_0".equals(tag)) {
          return new LayoutMatchRefreshBgF8f8fcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_match_refresh_bg_f8f8fc is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/layout_report_item_0".equals(tag)) {
          return new LayoutReportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_report_item is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/view_more_channel_header_0".equals(tag)) {
          return new ViewMoreChannelHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_more_channel_header is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/view_my_channel_header_0".equals(tag)) {
          return new ViewMyChannelHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_channel_header is invalid. Received: " + tag);
      }
    }
    // getDataBinder routes indexes 51 to 100 here, and layoutIndexById holds no index above 90. So
    // from that caller this return is reached only if a table entry above 90 lacks a case.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It converts layoutId to the dense index,
   * requires a non-null tag, and delegates to the helper for the index's block of 50. It returns
   * null when layoutId is not one of the 90 layouts listed here. It throws when the layout is
   * known but the view has no tag or carries another layout's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key never put, such as a layout id from another module.
    // localizedLayoutId is therefore 0 exactly when the layout is unknown to this mapper.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of unrelated layouts
      // never need a tag to get their null result.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding, so this fails
      // hard instead of returning null. The check also guarantees that neither helper ever sees a
      // null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups indexes into blocks of 50: 1 to 50 give 0, and 51 to 100 give 1.
      // Worked: fragment_home has index 55, and (55 - 1) / 50 = 54 / 50 = 1, so the second helper
      // builds it. activity_main has 12, and 11 / 50 = 0, so the first helper does.
      switch(((localizedLayoutId - 1) / 50)) {
        case 0:  {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1:  {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id (index 0). Otherwise a positive index from the table gives
    // quotient 0 or 1, and the matching helper has already returned or thrown.
    return null;
  }

  /**
   * Variant for bindings built from several root views, with the tag of views[0] being the one
   * checked. Null or empty input returns null at once. For a listed layout it still requires a tag
   * on the first view and throws if there is none. None of this module's layouts is mapped in this
   * variant, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning here keeps views[0] below from indexing an empty array, which would throw
    // ArrayIndexOutOfBoundsException. It also keeps a null array from being dereferenced.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse mapping from a tag string such as "layout/item_match_0" to its R.layout id, through
   * InnerLayoutIdLookup. It returns 0 both for a null tag and for a tag not in the table, so
   * callers cannot tell the two apart. Android never uses 0 as a valid resource id, so 0 is a
   * clear "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    // The table holds no null key, so the answer would be 0 either way. The early return only
    // skips the map access.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys loads that nested class and runs its static
    // block. The 90-entry map is therefore built on the first getLayoutId call, not when this
    // mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null; unboxing the null that HashMap.get gives
    // for a missing key would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a small binding-variable id back into its name. The first call initialises InnerBrLookup
   * lazily, just as getLayoutId does for the layout table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put. Only ids 0 to 5 are present, so
    // an id of 6, or a negative one, yields null, which is returned as it is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, holding three new mapper instances in a fixed order: the
   * androidx base-adapters mapper, then the com.chad.library one, then the net.talnemex.bao.common
   * one. Nothing is cached, so each call allocates four objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 3 matches the three add calls below, so the list never grows its
    // backing array here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new net.talnemex.bao.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable names keyed by their integer ids. As a nested class, its static block runs on
   * the first access to sKeys, which only convertBrIdToString does.
   */
  private static class InnerBrLookup {
    /**
     * 7 is only an initial capacity; six entries are put below, for ids 0 through 5.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 maps to "_all", and ids 1 to 5 map to obj, model, event, item and data in that order.
      // Lookups are by exact id, so each number must stay paired with its name for
      // convertBrIdToString to report it.
      sKeys.put(0, "_all");
      sKeys.put(1, "obj");
      sKeys.put(2, "model");
      sKeys.put(3, "event");
      sKeys.put(4, "item");
      sKeys.put(5, "data");
    }
  }

  /**
   * Inverse of the tag checks in the two switch helpers. Each key is the exact literal a helper
   * compares against, and each value is the R.layout id that layoutIndexById maps to that helper's
   * case. A layout added to one table and not the others leaves getLayoutId and getDataBinder
   * disagreeing about it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 90 up to 128. With the default load factor of 0.75,
     * the resize threshold is 96, so all 90 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(90);

    static {
      // Keys follow the same alphabetical order as layoutIndexById, though HashMap lookups do not
      // depend on insertion order. A repeated key would silently replace the earlier value; every
      // key below is distinct.
      sKeys.put("layout/activity_attention_0", R.layout.activity_attention);
      sKeys.put("layout/activity_comment_detail_0", R.layout.activity_comment_detail);
      sKeys.put("layout/activity_demo_0", R.layout.activity_demo);
      sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_game_data_detail_0", R.layout.activity_game_data_detail);
      sKeys.put("layout/activity_huodong_0", R.layout.activity_huodong);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_like_game_0", R.layout.activity_like_game);
      sKeys.put("layout/activity_login_step1_0", R.layout.activity_login_step1);
      sKeys.put("layout/activity_login_step2_0", R.layout.activity_login_step2);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_match_filter_0", R.layout.activity_match_filter);
      sKeys.put("layout/activity_regist_step1_0", R.layout.activity_regist_step1);
      sKeys.put("layout/activity_regist_step2_0", R.layout.activity_regist_step2);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_short_video_portrait_0", R.layout.activity_short_video_portrait);
      sKeys.put("layout/activity_user_center_0", R.layout.activity_user_center);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout/activity_web_default_0", R.layout.activity_web_default);
      sKeys.put("layout/adapter_activity_header_0", R.layout.adapter_activity_header);
      sKeys.put("layout/adapter_activity_item_0", R.layout.adapter_activity_item);
      sKeys.put("layout/adapter_attention_left_item_0", R.layout.adapter_attention_left_item);
      sKeys.put("layout/adapter_attention_right_item_0", R.layout.adapter_attention_right_item);
      sKeys.put("layout/adapter_chat_left_0", R.layout.adapter_chat_left);
      sKeys.put("layout/adapter_chat_right_0", R.layout.adapter_chat_right);
      sKeys.put("layout/adapter_comment_0", R.layout.adapter_comment);
      sKeys.put("layout/adapter_full_sceen_video_0", R.layout.adapter_full_sceen_video);
      sKeys.put("layout/adapter_grid_video_0", R.layout.adapter_grid_video);
      sKeys.put("layout/adapter_like_game_0", R.layout.adapter_like_game);
      sKeys.put("layout/adapter_match_filter_item_0", R.layout.adapter_match_filter_item);
      sKeys.put("layout/adapter_match_video_list_0", R.layout.adapter_match_video_list);
      sKeys.put("layout/adapter_more_channel_0", R.layout.adapter_more_channel);
      sKeys.put("layout/adapter_my_channel_0", R.layout.adapter_my_channel);
      sKeys.put("layout/adapter_news_0", R.layout.adapter_news);
      sKeys.put("layout/adapter_search_news_0", R.layout.adapter_search_news);
      sKeys.put("layout/adapter_user_center_trends_0", R.layout.adapter_user_center_trends);
      sKeys.put("layout/fragment_activity_center_0", R.layout.fragment_activity_center);
      sKeys.put("layout/fragment_attention_game_0", R.layout.fragment_attention_game);
      sKeys.put("layout/fragment_data_0", R.layout.fragment_data);
      sKeys.put("layout/fragment_data_group_0", R.layout.fragment_data_group);
      sKeys.put("layout/fragment_data_list_0", R.layout.fragment_data_list);
      sKeys.put("layout/fragment_data_more_0", R.layout.fragment_data_more);
      sKeys.put("layout/fragment_data_sidebar_0", R.layout.fragment_data_sidebar);
      sKeys.put("layout/fragment_default_web_0", R.layout.fragment_default_web);
      sKeys.put("layout/fragment_detail_news_0", R.layout.fragment_detail_news);
      sKeys.put("layout/fragment_dota_game_home_0", R.layout.fragment_dota_game_home);
      sKeys.put("layout/fragment_dota_pre_analysis_0", R.layout.fragment_dota_pre_analysis);
      sKeys.put("layout/fragment_full_portrait_video_0", R.layout.fragment_full_portrait_video);
      sKeys.put("layout/fragment_game_analysis_0", R.layout.fragment_game_analysis);
      sKeys.put("layout/fragment_game_native_panel_0", R.layout.fragment_game_native_panel);
      sKeys.put("layout/fragment_grid_video_0", R.layout.fragment_grid_video);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_kog_game_home_0", R.layout.fragment_kog_game_home);
      sKeys.put("layout/fragment_lol_game_home_0", R.layout.fragment_lol_game_home);
      sKeys.put("layout/fragment_match_0", R.layout.fragment_match);
      sKeys.put("layout/fragment_match_detail_0", R.layout.fragment_match_detail);
      sKeys.put("layout/fragment_match_detail_best_0", R.layout.fragment_match_detail_best);
      sKeys.put("layout/fragment_match_detail_chat_0", R.layout.fragment_match_detail_chat);
      sKeys.put("layout/fragment_match_detail_data_0", R.layout.fragment_match_detail_data);
      sKeys.put("layout/fragment_match_detail_record_0", R.layout.fragment_match_detail_record);
      sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout/fragment_news_detail_0", R.layout.fragment_news_detail);
      sKeys.put("layout/fragment_search_history_0", R.layout.fragment_search_history);
      sKeys.put("layout/fragment_short_video_portrait_0", R.layout.fragment_short_video_portrait);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/fragment_video_detail_0", R.layout.fragment_video_detail);
      sKeys.put("layout/item_avatar_0", R.layout.item_avatar);
      sKeys.put("layout/item_country_code_0", R.layout.item_country_code);
      sKeys.put("layout/item_country_code_section_0", R.layout.item_country_code_section);
      sKeys.put("layout/item_game_native_panel_0", R.layout.item_game_native_panel);
      sKeys.put("layout/item_layout_login_info_0", R.layout.item_layout_login_info);
      sKeys.put("layout/item_match_0", R.layout.item_match);
      sKeys.put("layout/item_match_section_0", R.layout.item_match_section);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_photo_one_0", R.layout.item_photo_one);
      sKeys.put("layout/item_photo_three_0", R.layout.item_photo_three);
      sKeys.put("layout/item_recent_brow_0", R.layout.item_recent_brow);
      sKeys.put("layout/item_user_like_0", R.layout.item_user_like);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      sKeys.put("layout/item_video2_0", R.layout.item_video2);
      sKeys.put("layout/item_video3_0", R.layout.item_video3);
      sKeys.put("layout/layout_base_news_refresh_0", R.layout.layout_base_news_refresh);
      sKeys.put("layout/layout_base_refresh_bg_f8f8fc_0", R.layout.layout_base_refresh_bg_f8f8fc);
      sKeys.put("layout/layout_match_refresh_bg_f8f8fc_0", R.layout.layout_match_refresh_bg_f8f8fc);
      sKeys.put("layout/layout_report_item_0", R.layout.layout_report_item);
      sKeys.put("layout/view_more_channel_header_0", R.layout.view_more_channel_header);
      // Last of the 90 entries. It pairs with index 90 in layoutIndexById and with case 90 in
      // internalGetViewDataBinding1.
      sKeys.put("layout/view_my_channel_header_0", R.layout.view_my_channel_header);
    }
  }
}
