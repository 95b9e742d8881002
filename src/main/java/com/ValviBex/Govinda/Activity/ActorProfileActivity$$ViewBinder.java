/*
 * Connects every view field of the actor profile screen to its widget in the inflated layout,
 * wires eight click targets to the screen's navigation methods, and later reverses the field
 * assignments. bind looks up each resource ID in source through the finder, casts the result to
 * the field's declared type and stores it on the target. A missing or wrongly typed view stops
 * binding with an exception that carries the quoted field and method description. Four
 * LinearLayout rows and four TextViews get debounced click listeners, each calling one target
 * method. unbind only nulls the fields, so it belongs after bind and the target must not use them
 * afterwards.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class ActorProfileActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.ActorProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup: after each findRequiredView it holds the raw View, which is cast
    // for the field and, for clickable entries, also given the listener.
    View view;
    // findRequiredView throws when the ID is absent from source, so the layout must contain every
    // ID listed here; the third argument only names the binding in that error message.
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    // castView casts to the field's declared type, here CollapsingToolbarLayout, and throws if the
    // widget in the layout is of another class.
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.infoLayout = finder.castView(view, R.id.ll_info, "field 'll_info'");
    // The description names both the field and the click method because this one view serves both
    // bindings; the field is stored first and the listener is then set on that same instance.
    view = finder.findRequiredView(source, R.id.ll_wiki, "field 'll_wiki' and method 'GotoWiki_Link'");
    target.wikiLayout = finder.castView(view, R.id.ll_wiki, "field 'll_wiki'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap starts the wiki screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final parameter captured by this listener, so the click calls back into
        // the activity that was passed to this bind call.
        target.GotoWiki_Link();
      }
    });
    // The songs row and the songs label bound further down lead to the same screen: the row calls
    // GoTo_Songs and the label calls GoToSongs.
    view = finder.findRequiredView(source, R.id.ll_songs, "field 'll_songs' and method 'GoTo_Songs'");
    target.songsLayout = finder.castView(view, R.id.ll_songs, "field 'll_songs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoTo_Songs();
      }
    });
    // Dialogues row; like the other three rows, its click goes to an underscore-named method that
    // forwards to the label's handler.
    view = finder.findRequiredView(source, R.id.ll_diaogues, "field 'll_diaogues' and method 'GoTo_Ddialogues'");
    target.dialoguesLayout = finder.castView(view, R.id.ll_diaogues, "field 'll_diaogues'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoTo_Ddialogues();
      }
    });
    // Movies row; its listener calls GoTo_Movies, while the movies label below calls GoToMovies.
    view = finder.findRequiredView(source, R.id.ll_movies, "field 'll_movies' and method 'GoTo_Movies'");
    target.moviesLayout = finder.castView(view, R.id.ll_movies, "field 'll_movies'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoTo_Movies();
      }
    });
    // The four TextViews from here carry their own listeners, so a tap on a label and a tap on its
    // surrounding row reach the same destination through different methods.
    view = finder.findRequiredView(source, R.id.tv_wiki, "field 'tv_wiki' and method 'GotoWikiLink'");
    target.wikiView = finder.castView(view, R.id.tv_wiki, "field 'tv_wiki'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GotoWikiLink();
      }
    });
    // Songs label, bound with the same lookup, cast and listener steps as the rows, with the
    // listener calling GoToSongs.
    view = finder.findRequiredView(source, R.id.tv_songs, "field 'tv_songs' and method 'GoToSongs'");
    target.songsView = finder.castView(view, R.id.tv_songs, "field 'tv_songs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoToSongs();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_movies, "field 'tv_movies' and method 'GoToMovies'");
    target.moviesView = finder.castView(view, R.id.tv_movies, "field 'tv_movies'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoToMovies();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dialogues, "field 'tv_dialogues' and method 'GoToDdialogues'");
    target.dialoguesView = finder.castView(view, R.id.tv_dialogues, "field 'tv_dialogues'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoToDdialogues();
      }
    });
    // From here on the bindings only set fields and attach no listeners; the header views hold
    // summary values the activity copies from the detail rows.
    view = finder.findRequiredView(source, R.id.tv_birth_name_header, "field 'tv_birth_name_header'");
    target.birthNameHeaderView = finder.castView(view, R.id.tv_birth_name_header, "field 'tv_birth_name_header'");
    view = finder.findRequiredView(source, R.id.tv_birth_place_header, "field 'tv_birth_place_header'");
    target.birthPlaceHeaderView = finder.castView(view, R.id.tv_birth_place_header, "field 'tv_birth_place_header'");
    // The born header is bound separately from tv_born: the activity writes the date plus the age
    // into the header and only the date into tv_born.
    view = finder.findRequiredView(source, R.id.tv_born_header, "field 'tv_born_header'");
    target.bornHeaderView = finder.castView(view, R.id.tv_born_header, "field 'tv_born_header'");
    view = finder.findRequiredView(source, R.id.tv_height_header, "field 'tv_height_header'");
    target.heightHeaderView = finder.castView(view, R.id.tv_height_header, "field 'tv_height_header'");
    view = finder.findRequiredView(source, R.id.tv_weight_header, "field 'tv_weight_header'");
    target.weightHeaderView = finder.castView(view, R.id.tv_weight_header, "field 'tv_weight_header'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.descriptionView = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.nickNameView = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.tv_biography, "field 'tv_biography'");
    target.biographyView = finder.castView(view, R.id.tv_biography, "field 'tv_biography'");
    view = finder.findRequiredView(source, R.id.tv_father, "field 'tv_father'");
    target.fatherView = finder.castView(view, R.id.tv_father, "field 'tv_father'");
    view = finder.findRequiredView(source, R.id.tv_mother, "field 'tv_mother'");
    target.motherView = finder.castView(view, R.id.tv_mother, "field 'tv_mother'");
    view = finder.findRequiredView(source, R.id.tv_brother, "field 'tv_brother'");
    target.brotherView = finder.castView(view, R.id.tv_brother, "field 'tv_brother'");
    view = finder.findRequiredView(source, R.id.tv_sister, "field 'tv_sister'");
    target.sisterView = finder.castView(view, R.id.tv_sister, "field 'tv_sister'");
    view = finder.findRequiredView(source, R.id.tv_born, "field 'tv_born'");
    target.bornView = finder.castView(view, R.id.tv_born, "field 'tv_born'");
    view = finder.findRequiredView(source, R.id.tv_spouse, "field 'tv_spouse'");
    target.spouseView = finder.castView(view, R.id.tv_spouse, "field 'tv_spouse'");
    view = finder.findRequiredView(source, R.id.tv_children, "field 'tv_children'");
    target.childrenView = finder.castView(view, R.id.tv_children, "field 'tv_children'");
    // The no-record layout is bound like any other view, although the activity only shows it for
    // an empty or unparseable server response.
    view = finder.findRequiredView(source, R.id.ll_no_record, "field 'll_no_record'");
    target.noRecordLayout = finder.castView(view, R.id.ll_no_record, "field 'll_no_record'");
    view = finder.findRequiredView(source, R.id.tv_birth_name, "field 'tv_birth_name'");
    target.birthNameView = finder.castView(view, R.id.tv_birth_name, "field 'tv_birth_name'");
    view = finder.findRequiredView(source, R.id.tv_zodiac_sign, "field 'tv_zodiac_sign'");
    target.zodiacSignView = finder.castView(view, R.id.tv_zodiac_sign, "field 'tv_zodiac_sign'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.heightView = finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.weightView = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.tv_hair_color, "field 'tv_hair_color'");
    target.hairColorView = finder.castView(view, R.id.tv_hair_color, "field 'tv_hair_color'");
    view = finder.findRequiredView(source, R.id.tv_eye_color, "field 'tv_eye_color'");
    target.eyeColorView = finder.castView(view, R.id.tv_eye_color, "field 'tv_eye_color'");
    view = finder.findRequiredView(source, R.id.tv_marital_status, "field 'tv_marital_status'");
    target.maritalStatusView = finder.castView(view, R.id.tv_marital_status, "field 'tv_marital_status'");
    view = finder.findRequiredView(source, R.id.tv_religion, "field 'tv_religion'");
    target.religionView = finder.castView(view, R.id.tv_religion, "field 'tv_religion'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tv_education'");
    target.educationView = finder.castView(view, R.id.tv_education, "field 'tv_education'");
    view = finder.findRequiredView(source, R.id.tv_nationality, "field 'tv_nationality'");
    target.nationalityView = finder.castView(view, R.id.tv_nationality, "field 'tv_nationality'");
    view = finder.findRequiredView(source, R.id.tv_occupation, "field 'tv_occupation'");
    target.occupationView = finder.castView(view, R.id.tv_occupation, "field 'tv_occupation'");
    view = finder.findRequiredView(source, R.id.tv_residence, "field 'tv_residence'");
    target.residenceView = finder.castView(view, R.id.tv_residence, "field 'tv_residence'");
    view = finder.findRequiredView(source, R.id.tv_debut_movie, "field 'tv_debut_movie'");
    target.debutMovieView = finder.castView(view, R.id.tv_debut_movie, "field 'tv_debut_movie'");
    view = finder.findRequiredView(source, R.id.tv_death_date, "field 'tv_death_date'");
    target.deathDateView = finder.castView(view, R.id.tv_death_date, "field 'tv_death_date'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.otherView = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    // TableRow fields come next; the activity toggles their visibility per profile attribute, so
    // each row and its TextView must both exist in the layout.
    view = finder.findRequiredView(source, R.id.tr_birth_name_header, "field 'tr_birth_name_header'");
    target.birthNameHeaderRow = finder.castView(view, R.id.tr_birth_name_header, "field 'tr_birth_name_header'");
    view = finder.findRequiredView(source, R.id.tr_birth_place_header, "field 'tr_birth_place_header'");
    target.birthPlaceHeaderRow = finder.castView(view, R.id.tr_birth_place_header, "field 'tr_birth_place_header'");
    view = finder.findRequiredView(source, R.id.tr_born_header, "field 'tr_born_header'");
    target.bornHeaderRow = finder.castView(view, R.id.tr_born_header, "field 'tr_born_header'");
    view = finder.findRequiredView(source, R.id.tr_height_header, "field 'tr_height_header'");
    target.heightHeaderRow = finder.castView(view, R.id.tr_height_header, "field 'tr_height_header'");
    view = finder.findRequiredView(source, R.id.tr_weight_header, "field 'tr_weight_header'");
    target.weightHeaderRow = finder.castView(view, R.id.tr_weight_header, "field 'tr_weight_header'");
    // Each detail TableRow pairs with a TextView bound above, for example tr_height with
    // tv_height; the activity sets the text and then shows the row.
    view = finder.findRequiredView(source, R.id.tr_birth_name, "field 'tr_birth_name'");
    target.birthNameRow = finder.castView(view, R.id.tr_birth_name, "field 'tr_birth_name'");
    view = finder.findRequiredView(source, R.id.tr_nick_name, "field 'tr_nick_name'");
    target.nickNameRow = finder.castView(view, R.id.tr_nick_name, "field 'tr_nick_name'");
    view = finder.findRequiredView(source, R.id.tr_zodiac_sign, "field 'tr_zodiac_sign'");
    target.zodiacSignRow = finder.castView(view, R.id.tr_zodiac_sign, "field 'tr_zodiac_sign'");
    view = finder.findRequiredView(source, R.id.tr_height, "field 'tr_height'");
    target.heightRow = finder.castView(view, R.id.tr_height, "field 'tr_height'");
    view = finder.findRequiredView(source, R.id.tr_weight, "field 'tr_weight'");
    target.weightRow = finder.castView(view, R.id.tr_weight, "field 'tr_weight'");
    view = finder.findRequiredView(source, R.id.tr_hair_color, "field 'tr_hair_color'");
    target.hairColorRow = finder.castView(view, R.id.tr_hair_color, "field 'tr_hair_color'");
    view = finder.findRequiredView(source, R.id.tr_eye_color, "field 'tr_eye_color'");
    target.eyeColorRow = finder.castView(view, R.id.tr_eye_color, "field 'tr_eye_color'");
    view = finder.findRequiredView(source, R.id.tr_marital_status, "field 'tr_marital_status'");
    target.maritalStatusRow = finder.castView(view, R.id.tr_marital_status, "field 'tr_marital_status'");
    view = finder.findRequiredView(source, R.id.tr_religion, "field 'tr_religion'");
    target.religionRow = finder.castView(view, R.id.tr_religion, "field 'tr_religion'");
    view = finder.findRequiredView(source, R.id.tr_education, "field 'tr_education'");
    target.educationRow = finder.castView(view, R.id.tr_education, "field 'tr_education'");
    view = finder.findRequiredView(source, R.id.tr_nationality, "field 'tr_nationality'");
    target.nationalityRow = finder.castView(view, R.id.tr_nationality, "field 'tr_nationality'");
    view = finder.findRequiredView(source, R.id.tr_occupation, "field 'tr_occupation'");
    target.occupationRow = finder.castView(view, R.id.tr_occupation, "field 'tr_occupation'");
    view = finder.findRequiredView(source, R.id.tr_residence, "field 'tr_residence'");
    target.residenceRow = finder.castView(view, R.id.tr_residence, "field 'tr_residence'");
    view = finder.findRequiredView(source, R.id.tr_debut_movie, "field 'tr_debut_movie'");
    target.debutMovieRow = finder.castView(view, R.id.tr_debut_movie, "field 'tr_debut_movie'");
    view = finder.findRequiredView(source, R.id.tr_death_date, "field 'tr_death_date'");
    target.deathDateRow = finder.castView(view, R.id.tr_death_date, "field 'tr_death_date'");
    view = finder.findRequiredView(source, R.id.tr_father, "field 'tr_father'");
    target.fatherRow = finder.castView(view, R.id.tr_father, "field 'tr_father'");
    view = finder.findRequiredView(source, R.id.tr_mother, "field 'tr_mother'");
    target.motherRow = finder.castView(view, R.id.tr_mother, "field 'tr_mother'");
    view = finder.findRequiredView(source, R.id.tr_brother, "field 'tr_brother'");
    target.brotherRow = finder.castView(view, R.id.tr_brother, "field 'tr_brother'");
    view = finder.findRequiredView(source, R.id.tr_sister, "field 'tr_sister'");
    target.sisterRow = finder.castView(view, R.id.tr_sister, "field 'tr_sister'");
    view = finder.findRequiredView(source, R.id.tr_spouse, "field 'tr_spouse'");
    target.spouseRow = finder.castView(view, R.id.tr_spouse, "field 'tr_spouse'");
    // The row ID is tr_child while its TextView is tv_children; they are paired only by the
    // activity's code, not by matching names.
    view = finder.findRequiredView(source, R.id.tr_child, "field 'tr_child'");
    target.childRow = finder.castView(view, R.id.tr_child, "field 'tr_child'");
    // Count labels receive bracketed totals that the activity reads from the local database.
    view = finder.findRequiredView(source, R.id.tv_song_count, "field 'tv_song_count'");
    target.songCountView = finder.castView(view, R.id.tv_song_count, "field 'tv_song_count'");
    view = finder.findRequiredView(source, R.id.tv_movie_count, "field 'tv_movie_count'");
    target.movieCountView = finder.castView(view, R.id.tv_movie_count, "field 'tv_movie_count'");
    view = finder.findRequiredView(source, R.id.tv_dialogue_count, "field 'tv_dialogue_count'");
    target.dialogueCountView = finder.castView(view, R.id.tv_dialogue_count, "field 'tv_dialogue_count'");
    // CardView containers wrap the longer texts; the activity hides or shows the whole card rather
    // than just the TextView inside it.
    view = finder.findRequiredView(source, R.id.cv_other, "field 'cv_other'");
    target.otherCard = finder.castView(view, R.id.cv_other, "field 'cv_other'");
    view = finder.findRequiredView(source, R.id.cv_description, "field 'cv_description'");
    target.descriptionCard = finder.castView(view, R.id.cv_description, "field 'cv_description'");
    // Last binding; if any lookup above had thrown, this and every field after the failing one
    // would stay unassigned.
    view = finder.findRequiredView(source, R.id.cv_biography, "field 'cv_biography'");
    target.biographyCard = finder.castView(view, R.id.cv_biography, "field 'cv_biography'");
  }

  /**
   * unbind clears the fields bind assigned, in the same order; it does not touch the views
   * themselves or remove the click listeners set in bind.
   */
  @Override
  public void unbind(T target) {
    // Nulling drops the activity's references into the view hierarchy; every field set in bind has
    // a matching line here, so a new binding needs an entry in both methods.
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.infoLayout = null;
    target.wikiLayout = null;
    target.songsLayout = null;
    target.dialoguesLayout = null;
    target.moviesLayout = null;
    target.wikiView = null;
    target.songsView = null;
    target.moviesView = null;
    target.dialoguesView = null;
    target.birthNameHeaderView = null;
    target.birthPlaceHeaderView = null;
    target.bornHeaderView = null;
    target.heightHeaderView = null;
    target.weightHeaderView = null;
    target.descriptionView = null;
    target.nickNameView = null;
    target.biographyView = null;
    target.fatherView = null;
    target.motherView = null;
    target.brotherView = null;
    target.sisterView = null;
    target.bornView = null;
    target.spouseView = null;
    target.childrenView = null;
    target.noRecordLayout = null;
    target.birthNameView = null;
    target.zodiacSignView = null;
    target.heightView = null;
    target.weightView = null;
    target.hairColorView = null;
    target.eyeColorView = null;
    target.maritalStatusView = null;
    target.religionView = null;
    target.educationView = null;
    target.nationalityView = null;
    target.occupationView = null;
    target.residenceView = null;
    target.debutMovieView = null;
    target.deathDateView = null;
    target.otherView = null;
    target.birthNameHeaderRow = null;
    target.birthPlaceHeaderRow = null;
    target.bornHeaderRow = null;
    target.heightHeaderRow = null;
    target.weightHeaderRow = null;
    target.birthNameRow = null;
    target.nickNameRow = null;
    target.zodiacSignRow = null;
    target.heightRow = null;
    target.weightRow = null;
    target.hairColorRow = null;
    target.eyeColorRow = null;
    target.maritalStatusRow = null;
    target.religionRow = null;
    target.educationRow = null;
    target.nationalityRow = null;
    target.occupationRow = null;
    target.residenceRow = null;
    target.debutMovieRow = null;
    target.deathDateRow = null;
    target.fatherRow = null;
    target.motherRow = null;
    target.brotherRow = null;
    target.sisterRow = null;
    target.spouseRow = null;
    target.childRow = null;
    target.songCountView = null;
    target.movieCountView = null;
    target.dialogueCountView = null;
    target.otherCard = null;
    target.descriptionCard = null;
    target.biographyCard = null;
  }
}
