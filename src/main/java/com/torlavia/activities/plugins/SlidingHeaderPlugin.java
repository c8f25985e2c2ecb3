/*
 * Switches an activity between two arrangements of a header and a body view. Disabled, the header
 * stays visible and the body is laid out below the header wrapper. Enabled, the body is pinned to
 * the parent's top and the header is hidden; a drop-down button then slides the header in over the
 * body, and a slide-up button slides it out again. The constructor looks up every view from the
 * activity, wires the click and animation-end listeners, and starts in the disabled arrangement,
 * matching the initial false isEnabled. setEnabled rearranges only when the state actually
 * changes.
 */
package com.torlavia.activities.plugins;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.landavio.utils.common.R;
import com.torlavia.views.SlidingHeaderLayout;

public class SlidingHeaderPlugin {

  //--------------------------------------------------
  // private fields
  //--------------------------------------------------
  private View btnDropDown = null;
  private View btnSlideUp = null;
  private View separator_slide = null;
  private View bodyView = null;
  private View slidingHeaderWrapper = null;
  private boolean isEnabled = false;
  private SlidingHeaderLayout slidingHeaderView;
  private int headerLayoutResourceId;


  /**
   * The activity's layout must already contain the sliding header, both buttons and the separator,
   * because findViewById returns null for a missing id and the listener calls below would then
   * throw a NullPointerException.
   */
  public SlidingHeaderPlugin(Activity context, View bodyView, int headerLayoutResourceId) {
    this.slidingHeaderView = (SlidingHeaderLayout) context.findViewById(R.id.slidingHeaderLayout);
    this.bodyView = bodyView;
    this.slidingHeaderWrapper = context.findViewById(headerLayoutResourceId);
    this.headerLayoutResourceId = headerLayoutResourceId;

    this.btnDropDown = context.findViewById(R.id.btnDropDownSlidingHeader);
    this.btnSlideUp = context.findViewById(R.id.btnSlideUpSlidingHeader);
    this.separator_slide = context.findViewById(R.id.separator_slide);

    btnDropDown.setOnClickListener(new DropDownClickListener());
    btnSlideUp.setOnClickListener(new SlideUpClickListener());
    slidingHeaderView.setOnAnimationEndEventListener(new AnimationEndListener());

    disable();
  }

  //--------------------------------------------------
  // public methods
  //--------------------------------------------------
  public void setEnabled(boolean isEnabled) {
    // Calling with the current state does nothing, so repeated calls never re-apply the layout
    // rules.
    if (this.isEnabled != isEnabled) {
      if (isEnabled) {
        enable();
      } else {
        disable();
      }
      this.isEnabled = isEnabled;
    }
  }

  //--------------------------------------------------
  // private methods
  //--------------------------------------------------
  private void enable() {
    // Hides the header and lets the body take its place at the top. The cast below requires
    // bodyView to sit inside a RelativeLayout; any other parent makes it throw a
    // ClassCastException.
    btnDropDown.setVisibility(View.VISIBLE);
    slidingHeaderWrapper.bringToFront();
    btnSlideUp.setVisibility(View.VISIBLE);
    separator_slide.setVisibility(View.VISIBLE);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bodyView.getLayoutParams();
    // Passing 0 as the anchor removes the BELOW rule, so the body no longer follows the header
    // wrapper.
    params.addRule(RelativeLayout.BELOW, 0);
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    slidingHeaderView.setVisibility(View.INVISIBLE);
  }

  private void disable() {
    // Reverses enable(): it shows the header, hides both buttons and the separator, and lays the
    // body out below the header wrapper again.
    btnDropDown.setVisibility(View.INVISIBLE);
    btnSlideUp.setVisibility(View.GONE);
    separator_slide.setVisibility(View.GONE);
    slidingHeaderView.setVisibility(View.VISIBLE);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bodyView.getLayoutParams();
    // The ALIGN_PARENT_TOP rule is cleared first so that it does not compete with the BELOW rule
    // added next.
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
    params.addRule(RelativeLayout.BELOW, headerLayoutResourceId);
  }

  //--------------------------------------------------
  //   private listener classes
  //--------------------------------------------------

  private class DropDownClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      // The drop-down acts only while the plugin is enabled. Bringing the wrapper to the front
      // first makes the header slide in over the body rather than behind it.
      if (isEnabled) {
        slidingHeaderWrapper.bringToFront();
        slidingHeaderView.setVisibility(View.VISIBLE);
        btnDropDown.setVisibility(View.INVISIBLE);
        slidingHeaderView.startAnimationSlideIn();
      }
    }
  }

  private class SlideUpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      slidingHeaderView.startAnimationSlideOut();
    }
  }

  private class AnimationEndListener implements SlidingHeaderLayout.OnAnimationEndEventListener {
    @Override
    public void animationEnded(SlidingHeaderLayout.AnimationType animationType) {
      // The drop-down button is shown again only after a SLIDE_UP animation ends, so it stays
      // hidden while the header is sliding or visible.
      if (SlidingHeaderLayout.AnimationType.SLIDE_UP == animationType)
        btnDropDown.setVisibility(View.VISIBLE);
    }
  }


}
