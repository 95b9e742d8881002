/*
 * Wires RequestLyricsActivity's form controls and buttons to its fields and methods, and releases
 * those fields later. bind looks up each view by resource id under the given source, casts it to
 * the type of the matching activity field and stores it there. It then attaches click listeners to
 * the send, close and back-home views, which call Send_request, CloseForm and setIv_back_home.
 * unbind clears the stored fields.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class RequestLyricsActivity$$ViewBinder<T extends RequestLyricsActivity> implements ButterKnife.ViewBinder<T> {
  // Runs once per bind: every id here is looked up through findRequiredView, so a layout missing
  // any of them fails at bind time with the quoted description rather than leaving a null field
  // for later.
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of steps looks up the view, then casts it to the declared field type, for example
    // EditText for songNameInput or RadioGroup for requestRadioGroup, so the cast fails here if
    // the layout uses a different widget type.
    view = finder.findRequiredView(source, R.id.et_song_name, "field 'et_song_dialogue_name'");
    target.songNameInput = finder.castView(view, R.id.et_song_name, "field 'et_song_dialogue_name'");
    view = finder.findRequiredView(source, R.id.et_singer_name, "field 'et_singer_actor_name'");
    target.singerNameInput = finder.castView(view, R.id.et_singer_name, "field 'et_singer_actor_name'");
    view = finder.findRequiredView(source, R.id.et_movie_name, "field 'et_movie_name'");
    target.movieNameInput = finder.castView(view, R.id.et_movie_name, "field 'et_movie_name'");
    view = finder.findRequiredView(source, R.id.et_year, "field 'et_year'");
    target.yearInput = finder.castView(view, R.id.et_year, "field 'et_year'");
    view = finder.findRequiredView(source, R.id.et_email_id, "field 'et_email_id'");
    target.emailIdInput = finder.castView(view, R.id.et_email_id, "field 'et_email_id'");
    view = finder.findRequiredView(source, R.id.et_other_desc, "field 'et_other_desc'");
    target.otherDescInput = finder.castView(view, R.id.et_other_desc, "field 'et_other_desc'");
    view = finder.findRequiredView(source, R.id.ll_request_lyrics, "field 'll_request_lyrics'");
    target.requestLyricsLayout = finder.castView(view, R.id.ll_request_lyrics, "field 'll_request_lyrics'");
    view = finder.findRequiredView(source, R.id.ll_song_name, "field 'll_song_name'");
    target.songNameLayout = finder.castView(view, R.id.ll_song_name, "field 'll_song_name'");
    view = finder.findRequiredView(source, R.id.tv_song_dialogue_name, "field 'tv_song_dialogue_name'");
    target.songDialogueNameView = finder.castView(view, R.id.tv_song_dialogue_name, "field 'tv_song_dialogue_name'");
    view = finder.findRequiredView(source, R.id.tv_singer_actor_name, "field 'tv_singer_actor_name'");
    target.singerActorNameView = finder.castView(view, R.id.tv_singer_actor_name, "field 'tv_singer_actor_name'");
    view = finder.findRequiredView(source, R.id.radio_group_request, "field 'radioGroup'");
    target.requestRadioGroup = finder.castView(view, R.id.radio_group_request, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_song, "field 'rb_song'");
    target.songRadioButton = finder.castView(view, R.id.rb_song, "field 'rb_song'");
    view = finder.findRequiredView(source, R.id.rb_movie, "field 'rb_movie'");
    target.movieRadioButton = finder.castView(view, R.id.rb_movie, "field 'rb_movie'");
    view = finder.findRequiredView(source, R.id.rb_dialogue, "field 'rb_dialogue'");
    target.dialogueRadioButton = finder.castView(view, R.id.rb_dialogue, "field 'rb_dialogue'");
    // The three buttons are only given listeners and no field; DebouncingOnClickListener drops a
    // repeated tap that arrives before the previous one has been handled, so a double tap on send
    // starts one request, not two.
    view = finder.findRequiredView(source, R.id.btn_send, "method 'Send_request'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Send_request();
      }
    });
    // The close icon only forwards to CloseForm, which goes back.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'CloseForm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CloseForm();
      }
    });
    // The back-home icon forwards to setIv_back_home.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setIv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIv_back_home();
      }
    });
  }

  // Clears only the fourteen view fields set in bind; the click listeners stay on the views, and
  // the activity must not use these fields after unbinding.
  @Override public void unbind(T target) {
    target.songNameInput = null;
    target.singerNameInput = null;
    target.movieNameInput = null;
    target.yearInput = null;
    target.emailIdInput = null;
    target.otherDescInput = null;
    target.requestLyricsLayout = null;
    target.songNameLayout = null;
    target.songDialogueNameView = null;
    target.singerActorNameView = null;
    target.requestRadioGroup = null;
    target.songRadioButton = null;
    target.movieRadioButton = null;
    target.dialogueRadioButton = null;
  }
}
