/*
 * Finds each view that MovieInfoActivity uses by its resource id in the given source, casts it to
 * the field's type and stores it on the target; unbind clears those same fields. bind also
 * attaches a debounced click handler to the song-list button, which calls the target's
 * setSongActivity. It also builds the two five-item star lists in order, from first to fifth. Call
 * bind after the layout has been set and before any code reads the fields.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

/**
 * Bounding T by MovieInfoActivity gives bind and unbind direct access to the activity's
 * package-visible view fields, and lets a subclass of the activity be bound too.
 */
public class MovieInfoActivity$$ViewBinder<T extends MovieInfoActivity> implements ViewBinder<T> {
  /**
   * The Finder searches source for each id, and target receives the results. The single view local
   * is reused for each lookup, followed by a cast or a listener.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field for the Finder's message when the id cannot be
    // found. It is plain text and is never matched against real field names.
    view = finder.findRequiredView(source, R.id.tv_sub_header_text, "field 'tv_sub_header_text'");
    target.subHeaderText = finder.castView(view, R.id.tv_sub_header_text, "field 'tv_sub_header_text'");
    // The description says 'collaps_toolbar' while the field is collapsingToolbar. Only the
    // message text differs, and the assignment still goes to collapsingToolbar.
    view = finder.findRequiredView(source, R.id.collaps_toolbar_layout, "field 'collaps_toolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collaps_toolbar_layout, "field 'collaps_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_scroll_activity, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_scroll_activity, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_overview, "field 'tv_overview'");
    target.overviewText = finder.castView(view, R.id.tv_overview, "field 'tv_overview'");
    view = finder.findRequiredView(source, R.id.tv_runtime, "field 'tv_runtime'");
    target.runtimeText = finder.castView(view, R.id.tv_runtime, "field 'tv_runtime'");
    view = finder.findRequiredView(source, R.id.tv_director, "field 'tv_director'");
    target.directorText = finder.castView(view, R.id.tv_director, "field 'tv_director'");
    view = finder.findRequiredView(source, R.id.tv_no_actors, "field 'tv_no_actors'");
    target.noActorsText = finder.castView(view, R.id.tv_no_actors, "field 'tv_no_actors'");
    view = finder.findRequiredView(source, R.id.tv_language, "field 'tv_language'");
    target.languageText = finder.castView(view, R.id.tv_language, "field 'tv_language'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
    target.countryText = finder.castView(view, R.id.tv_country, "field 'tv_country'");
    view = finder.findRequiredView(source, R.id.tv_awards, "field 'tv_awards'");
    target.awardsText = finder.castView(view, R.id.tv_awards, "field 'tv_awards'");
    view = finder.findRequiredView(source, R.id.tv_writer, "field 'tv_writer'");
    target.writerText = finder.castView(view, R.id.tv_writer, "field 'tv_writer'");
    view = finder.findRequiredView(source, R.id.tv_release_date, "field 'tv_release_date'");
    target.releaseDateText = finder.castView(view, R.id.tv_release_date, "field 'tv_release_date'");
    view = finder.findRequiredView(source, R.id.tv_genre, "field 'tv_genre'");
    target.genreText = finder.castView(view, R.id.tv_genre, "field 'tv_genre'");
    view = finder.findRequiredView(source, R.id.tv_metascore, "field 'tv_metascore'");
    target.metascoreText = finder.castView(view, R.id.tv_metascore, "field 'tv_metascore'");
    view = finder.findRequiredView(source, R.id.tv_imdb_rating, "field 'tv_imdb_rating'");
    target.imdbRatingText = finder.castView(view, R.id.tv_imdb_rating, "field 'tv_imdb_rating'");
    view = finder.findRequiredView(source, R.id.tv_imdb_votes, "field 'tv_imdb_votes'");
    target.imdbVotesText = finder.castView(view, R.id.tv_imdb_votes, "field 'tv_imdb_votes'");
    view = finder.findRequiredView(source, R.id.ll_rating, "field 'll_rating'");
    target.ratingLayout = finder.castView(view, R.id.ll_rating, "field 'll_rating'");
    view = finder.findRequiredView(source, R.id.tv_no_rating, "field 'tv_no_rating'");
    target.noRatingText = finder.castView(view, R.id.tv_no_rating, "field 'tv_no_rating'");
    view = finder.findRequiredView(source, R.id.lv_actors, "field 'lv_actors'");
    target.actorsList = finder.castView(view, R.id.lv_actors, "field 'lv_actors'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_info_scrolling, "field 'swipeRefreshLayout'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh_info_scrolling, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fab_dialogues, "field 'fab_dialogues'");
    target.dialoguesButton = finder.castView(view, R.id.fab_dialogues, "field 'fab_dialogues'");
    // This description names both the field and the method, because this one view is stored on the
    // target and also gets the click binding below.
    view = finder.findRequiredView(source, R.id.fab_song_list, "field 'fab_song_list' and method 'setSongActivity'");
    target.songListButton = finder.castView(view, R.id.fab_song_list, "field 'fab_song_list'");
    // The click goes through ButterKnife's debouncing listener, so rapid repeat taps are collapsed
    // into one doClick. As a result, setSongActivity does not start the song list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSongActivity();
      }
    });
    // The field is a plain View, so the found view is assigned directly and no cast is needed.
    view = finder.findRequiredView(source, R.id.dummy_swipe_view, "field 'dummy_swipe_view'");
    target.dummySwipeView = view;
    // listOf keeps array order, so index 0 is firstStar and index 4 is fifthStar. fillColorInStar
    // relies on this order when it paints stars by index.
    target.ratingStars = Finder.listOf(new ImageView[] {
      finder.<ImageView>findRequiredView(source, R.id.firstStar, "field 'ratingStars'"),
      finder.<ImageView>findRequiredView(source, R.id.secondStar, "field 'ratingStars'"),
      finder.<ImageView>findRequiredView(source, R.id.thirdStar, "field 'ratingStars'"),
      finder.<ImageView>findRequiredView(source, R.id.fourthStar, "field 'ratingStars'"),
      finder.<ImageView>findRequiredView(source, R.id.fifthStar, "field 'ratingStars'")
    });
    // The red stars use the same first-to-fifth order, so index i in this list matches index i in
    // ratingStars.
    target.ratingRedStars = Finder.listOf(new ImageView[] {
      finder.<ImageView>findRequiredView(source, R.id.firstStarRed, "field 'rating_red_star'"),
      finder.<ImageView>findRequiredView(source, R.id.secondStarRed, "field 'rating_red_star'"),
      finder.<ImageView>findRequiredView(source, R.id.thirdStarRed, "field 'rating_red_star'"),
      finder.<ImageView>findRequiredView(source, R.id.fourthStarRed, "field 'rating_red_star'"),
      finder.<ImageView>findRequiredView(source, R.id.fifthStarRed, "field 'rating_red_star'")
    });
  }

  /**
   * Sets every field that bind assigned back to null, including both star lists, so the target no
   * longer holds the views. Any later read of these fields gets null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.subHeaderText = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.overviewText = null;
    target.runtimeText = null;
    target.directorText = null;
    target.noActorsText = null;
    target.languageText = null;
    target.countryText = null;
    target.awardsText = null;
    target.writerText = null;
    target.releaseDateText = null;
    target.genreText = null;
    target.metascoreText = null;
    target.imdbRatingText = null;
    target.imdbVotesText = null;
    target.ratingLayout = null;
    target.noRatingText = null;
    target.actorsList = null;
    target.swipeRefresh = null;
    target.dialoguesButton = null;
    target.songListButton = null;
    target.dummySwipeView = null;
    target.ratingStars = null;
    target.ratingRedStars = null;
  }
}
