/*
 * Wires the lyrics screen's views and click handlers through ButterKnife. bind looks up each
 * required view in the given source and casts it into the matching field of the LyricsActivity
 * target. Where a method is bound, it also attaches a debouncing click listener that calls the
 * target's handler. unbind clears the same view fields so the activity stops holding them. bind
 * has to run before the activity touches any of these fields.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class LyricsActivity$$ViewBinder<T extends LyricsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source. findRequiredView throws when the id is absent, and
   * its description string names the field or method in that error, so every view here must exist
   * in the layout. castView converts the found View to the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lyrics_display, "field 'tv_lyrics_display'");
    target.lyricsDisplay = finder.castView(view, R.id.tv_lyrics_display, "field 'tv_lyrics_display'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SetFavourite'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // After one click, DebouncingOnClickListener ignores further clicks until a re-enable message
    // it posts to the main thread has run. A burst of taps on any bound button therefore reaches
    // only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.SetFavourite();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBack'");
    target.backHomeIcon = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setBack();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play' and method 'PlayPauseMusic'");
    target.playPauseIcon = finder.castView(view, R.id.iv_play_pause, "field 'iv_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.PlayPauseMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_songname, "field 'tv_songname'");
    target.songNameView = finder.castView(view, R.id.tv_songname, "field 'tv_songname'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekbar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.iv_list, "field 'iv_list' and method 'SetAudioList'");
    target.listIcon = finder.castView(view, R.id.iv_list, "field 'iv_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.SetAudioList();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_music_player, "field 'll_music_palyer'");
    target.musicPlayerLayout = finder.castView(view, R.id.ll_music_player, "field 'll_music_palyer'");
    view = finder.findRequiredView(source, R.id.btn_floating, "field 'btn_floating' and method 'hideFloatingButton'");
    target.floatingButton = finder.castView(view, R.id.btn_floating, "field 'btn_floating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.hideFloatingButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_floating_share, "field 'btn_share' and method 'SocialShare'");
    target.shareButton = finder.castView(view, R.id.btn_floating_share, "field 'btn_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.SocialShare();
      }
    });
    // This view gets only a click listener and has no field on the activity, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_floating_whatsapp, "method 'whatsappShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.whatsappShare();
      }
    });
  }

  /**
   * Nulls the eleven view fields assigned in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.lyricsDisplay = null;
    target.headerName = null;
    target.searchIcon = null;
    target.backHomeIcon = null;
    target.playPauseIcon = null;
    target.songNameView = null;
    target.seekBar = null;
    target.listIcon = null;
    target.musicPlayerLayout = null;
    target.floatingButton = null;
    target.shareButton = null;
  }
}
