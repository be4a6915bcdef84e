/*
 * Declares the binding for the news detail layout: it exposes nine views as final fields for
 * callers to drive directly and holds the bindable NewsDetailModel, whose setter is left to a
 * subclass. Every inflate and bind overload resolves to R.layout.fragment_news_detail through
 * DataBindingUtil or the base bind call, and the shorter ones only supply the default binding
 * component. The constructor stores each view once, so the fields stay fixed for the binding's
 * lifetime.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import net.brironor.bao.R;
import net.brironor.bao.ui.detail.model.NewsDetailModel;
import net.brironor.bao.ui.detail.view.ContentBottomFunctionView;
import net.brironor.bao.ui.detail.view.RelationNewsView;
import net.brironor.bao.view.discuss.SupportOpposeCheckTextView;
import net.talnemex.bao.common.widget.webview.BaseWebView;

/**
 * Binding for fragment_news_detail: the article web view, related news and comments in one
 * scroller, and the bottom reply bar.
 */
public abstract class FragmentNewsDetailBinding extends ViewDataBinding {
  /**
   * Marked NonNull, so the layout must supply this view; the subclass passes every view in
   * constructor order.
   */
  @NonNull
  public final ContentBottomFunctionView contentBottomFunction;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelationNewsView relationNewsView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final SupportOpposeCheckTextView supportOpposeTextView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BaseWebView webView;

  /**
   * Null until the subclass's setModel runs; getModel returns it as stored.
   */
  @Bindable
  protected NewsDetailModel mModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, where it sizes the table of observed
   * fields.
   */
  protected FragmentNewsDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ContentBottomFunctionView contentBottomFunction,
      ImageView closeImage,
      ImageView shareImage,
      RecyclerView recyclerView,
      RelationNewsView relationNewsView,
      ConsecutiveScrollerLayout scrollerLayout,
      SupportOpposeCheckTextView supportOpposeTextView,
      TextView titleText,
      BaseWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBottomFunction = contentBottomFunction;
    this.closeImage = closeImage;
    this.shareImage = shareImage;
    this.recyclerView = recyclerView;
    this.relationNewsView = relationNewsView;
    this.scrollerLayout = scrollerLayout;
    this.supportOpposeTextView = supportOpposeTextView;
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setModel(@Nullable NewsDetailModel model);

  @Nullable
  public NewsDetailModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding registered for this layout id; a
    // binding of another type would fail the cast.
    return (FragmentNewsDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_news_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and no attach mean the root is returned unattached, and the caller adds it to
    // a container.
    return (FragmentNewsDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_news_detail, null, false, component);
  }

  public static FragmentNewsDetailBinding bind(@NonNull View view) {
    // Uses the default component; the two-argument form accepts a custom one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated fragment_news_detail layout.
    return (FragmentNewsDetailBinding) bind(component, view, R.layout.fragment_news_detail);
  }
}
