/*
 * Looks up each view the profile screen uses in the inflated layout and stores it in the matching
 * field of the activity, then clears those fields again in unbind. bind walks a fixed list of
 * resource ids; for each it fetches the view, casts it to the field's type and assigns it. For
 * four of those views it also installs a click listener that calls back into the activity. Both
 * songs views end in the activity's songs navigation, and both wiki views end in its wiki
 * navigation. bind needs the layout to be in place already, and the activity can read these fields
 * only between bind and unbind.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

/**
 * Generic over the activity type so that a subclass of SingerProfileActivity can be bound by the
 * same code. Every field written here is assigned directly, so it must stay non-private in the
 * activity.
 */
public class SingerProfileActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.SingerProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom once per call, and each pair of lines fetches a view by id and then casts
   * it. The quoted text is only the label used in the failure message. If an id is missing from
   * the layout, findRequiredView throws and the fields after it stay unassigned, so this order
   * decides which fields are set when binding fails part way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. After each assignment it holds the view that the following
    // listener, if there is one, is attached to.
    View view;
    // castView converts the view to the declared field type, CollapsingToolbarLayout here. A
    // layout view of another class makes the cast fail, with this label in the message.
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.infoLayout = finder.castView(view, R.id.ll_info, "field 'll_info'");
    // The label names both the field and the click method because this one view serves both, so a
    // missing ll_wiki is reported against both.
    view = finder.findRequiredView(source, R.id.ll_wiki, "field 'll_wiki' and method 'GoTO_wikiLink'");
    target.wikiLayout = finder.castView(view, R.id.ll_wiki, "field 'll_wiki'");
    // The listener goes on the view just cast into wikiLayout. DebouncingOnClickListener ignores
    // clicks that arrive before it re-enables itself on the main thread, so a quick double tap
    // normally opens the wiki screen once. target is captured, so the listener keeps calling the
    // activity instance passed to bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // GoTO_wikiLink only forwards to GotoWikiLink, so this listener and the tv_wiki listener
        // below take the same path.
        target.GoTO_wikiLink();
      }
    });
    // Songs entry wired the same way as the wiki one: a click on the layout reaches GoToSongs
    // through GoTO_songs.
    view = finder.findRequiredView(source, R.id.ll_songs, "field 'll_songs' and method 'GoTO_songs'");
    target.songsLayout = finder.castView(view, R.id.ll_songs, "field 'll_songs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoTO_songs();
      }
    });
    // The dialogues and movies views get no listeners. The activity hides them in Initialisation,
    // which runs right after binding.
    view = finder.findRequiredView(source, R.id.ll_diaogues, "field 'll_diaogues'");
    target.dialoguesLayout = finder.castView(view, R.id.ll_diaogues, "field 'll_diaogues'");
    view = finder.findRequiredView(source, R.id.ll_movies, "field 'll_movies'");
    target.moviesLayout = finder.castView(view, R.id.ll_movies, "field 'll_movies'");
    // Second wiki entry: the text view calls GotoWikiLink directly, with the same result as
    // tapping ll_wiki.
    view = finder.findRequiredView(source, R.id.tv_wiki, "field 'tv_wiki' and method 'GotoWikiLink'");
    target.wikiText = finder.castView(view, R.id.tv_wiki, "field 'tv_wiki'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GotoWikiLink();
      }
    });
    // Tapping tv_songs calls GoToSongs directly, so both it and ll_songs open SingerSongsActivity.
    view = finder.findRequiredView(source, R.id.tv_songs, "field 'tv_songs' and method 'GoToSongs'");
    target.songsText = finder.castView(view, R.id.tv_songs, "field 'tv_songs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoToSongs();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_movies, "field 'tv_movies'");
    target.moviesText = finder.castView(view, R.id.tv_movies, "field 'tv_movies'");
    view = finder.findRequiredView(source, R.id.tv_dialogues, "field 'tv_dialogues'");
    target.dialoguesText = finder.castView(view, R.id.tv_dialogues, "field 'tv_dialogues'");
    // Header summary views. The activity fills bornHeader on every display, but fills the other
    // header texts only when the matching profile value is non-empty.
    view = finder.findRequiredView(source, R.id.tv_birth_name_header, "field 'tv_birth_name_header'");
    target.birthNameHeaderText = finder.castView(view, R.id.tv_birth_name_header, "field 'tv_birth_name_header'");
    view = finder.findRequiredView(source, R.id.tv_birth_place_header, "field 'tv_birth_place_header'");
    target.birthPlaceHeaderText = finder.castView(view, R.id.tv_birth_place_header, "field 'tv_birth_place_header'");
    view = finder.findRequiredView(source, R.id.tv_born_header, "field 'tv_born_header'");
    target.bornHeader = finder.castView(view, R.id.tv_born_header, "field 'tv_born_header'");
    view = finder.findRequiredView(source, R.id.tv_height_header, "field 'tv_height_header'");
    target.heightHeader = finder.castView(view, R.id.tv_height_header, "field 'tv_height_header'");
    view = finder.findRequiredView(source, R.id.tv_weight_header, "field 'tv_weight_header'");
    target.weightHeader = finder.castView(view, R.id.tv_weight_header, "field 'tv_weight_header'");
    // From here on are the value text views that DisplayProfile writes profile strings into.
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.nickName = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.tv_biography, "field 'tv_biography'");
    target.biography = finder.castView(view, R.id.tv_biography, "field 'tv_biography'");
    view = finder.findRequiredView(source, R.id.tv_father, "field 'tv_father'");
    target.father = finder.castView(view, R.id.tv_father, "field 'tv_father'");
    view = finder.findRequiredView(source, R.id.tv_mother, "field 'tv_mother'");
    target.mother = finder.castView(view, R.id.tv_mother, "field 'tv_mother'");
    view = finder.findRequiredView(source, R.id.tv_brother, "field 'tv_brother'");
    target.brother = finder.castView(view, R.id.tv_brother, "field 'tv_brother'");
    view = finder.findRequiredView(source, R.id.tv_sister, "field 'tv_sister'");
    target.sister = finder.castView(view, R.id.tv_sister, "field 'tv_sister'");
    view = finder.findRequiredView(source, R.id.tv_born, "field 'tv_born'");
    target.born = finder.castView(view, R.id.tv_born, "field 'tv_born'");
    view = finder.findRequiredView(source, R.id.tv_spouse, "field 'tv_spouse'");
    target.spouse = finder.castView(view, R.id.tv_spouse, "field 'tv_spouse'");
    view = finder.findRequiredView(source, R.id.tv_children, "field 'tv_children'");
    target.children = finder.castView(view, R.id.tv_children, "field 'tv_children'");
    // The activity shows noRecordLayout in place of infoLayout when the server returns an empty
    // list or the response cannot be handled.
    view = finder.findRequiredView(source, R.id.ll_no_record, "field 'll_no_record'");
    target.noRecordLayout = finder.castView(view, R.id.ll_no_record, "field 'll_no_record'");
    view = finder.findRequiredView(source, R.id.tv_birth_name, "field 'tv_birth_name'");
    target.birthName = finder.castView(view, R.id.tv_birth_name, "field 'tv_birth_name'");
    view = finder.findRequiredView(source, R.id.tv_zodiac_sign, "field 'tv_zodiac_sign'");
    target.zodiacSign = finder.castView(view, R.id.tv_zodiac_sign, "field 'tv_zodiac_sign'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.height = finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.tv_hair_color, "field 'tv_hair_color'");
    target.hairColor = finder.castView(view, R.id.tv_hair_color, "field 'tv_hair_color'");
    view = finder.findRequiredView(source, R.id.tv_eye_color, "field 'tv_eye_color'");
    target.eyeColor = finder.castView(view, R.id.tv_eye_color, "field 'tv_eye_color'");
    view = finder.findRequiredView(source, R.id.tv_marital_status, "field 'tv_marital_status'");
    target.maritalStatus = finder.castView(view, R.id.tv_marital_status, "field 'tv_marital_status'");
    view = finder.findRequiredView(source, R.id.tv_religion, "field 'tv_religion'");
    target.religion = finder.castView(view, R.id.tv_religion, "field 'tv_religion'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tv_education'");
    target.education = finder.castView(view, R.id.tv_education, "field 'tv_education'");
    view = finder.findRequiredView(source, R.id.tv_nationality, "field 'tv_nationality'");
    target.nationality = finder.castView(view, R.id.tv_nationality, "field 'tv_nationality'");
    view = finder.findRequiredView(source, R.id.tv_occupation, "field 'tv_occupation'");
    target.occupation = finder.castView(view, R.id.tv_occupation, "field 'tv_occupation'");
    view = finder.findRequiredView(source, R.id.tv_residence, "field 'tv_residence'");
    target.residence = finder.castView(view, R.id.tv_residence, "field 'tv_residence'");
    view = finder.findRequiredView(source, R.id.tv_debut_movie, "field 'tv_debut_movie'");
    target.debutMovie = finder.castView(view, R.id.tv_debut_movie, "field 'tv_debut_movie'");
    view = finder.findRequiredView(source, R.id.tv_death_date, "field 'tv_death_date'");
    target.deathDate = finder.castView(view, R.id.tv_death_date, "field 'tv_death_date'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    // Table rows that wrap the values. The activity changes the visibility of these rows rather
    // than the text views, so each whole row appears together with its value.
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
    // The id tr_child is bound to childRow, while the matching value view is tv_children in
    // children. The activity shows this row when the children value is non-empty.
    view = finder.findRequiredView(source, R.id.tr_child, "field 'tr_child'");
    target.childRow = finder.castView(view, R.id.tr_child, "field 'tr_child'");
    // Of these three count views, the activity writes only songCount, in the form (n).
    view = finder.findRequiredView(source, R.id.tv_song_count, "field 'tv_song_count'");
    target.songCount = finder.castView(view, R.id.tv_song_count, "field 'tv_song_count'");
    view = finder.findRequiredView(source, R.id.tv_movie_count, "field 'tv_movie_count'");
    target.movieCount = finder.castView(view, R.id.tv_movie_count, "field 'tv_movie_count'");
    view = finder.findRequiredView(source, R.id.tv_dialogue_count, "field 'tv_dialogue_count'");
    target.dialogueCount = finder.castView(view, R.id.tv_dialogue_count, "field 'tv_dialogue_count'");
    // Cards that group longer text. The activity hides descriptionCard and biographyCard when
    // their text is empty, and shows otherCard only when the other text is non-empty.
    view = finder.findRequiredView(source, R.id.cv_other, "field 'cv_other'");
    target.otherCard = finder.castView(view, R.id.cv_other, "field 'cv_other'");
    view = finder.findRequiredView(source, R.id.cv_description, "field 'cv_description'");
    target.descriptionCard = finder.castView(view, R.id.cv_description, "field 'cv_description'");
    view = finder.findRequiredView(source, R.id.cv_biography, "field 'cv_biography'");
    target.biographyCard = finder.castView(view, R.id.cv_biography, "field 'cv_biography'");
  }

  /**
   * Clears every field that bind set, so no view stays referenced through the activity's fields.
   * The listeners attached in bind stay on their views and still hold target. Activity code that
   * reads these fields after this runs gets null.
   */
  @Override public void unbind(T target) {
    // Cleared in the same order the fields were set in bind, which makes it easy to check the two
    // lists against each other.
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.infoLayout = null;
    target.wikiLayout = null;
    target.songsLayout = null;
    target.dialoguesLayout = null;
    target.moviesLayout = null;
    target.wikiText = null;
    target.songsText = null;
    target.moviesText = null;
    target.dialoguesText = null;
    target.birthNameHeaderText = null;
    target.birthPlaceHeaderText = null;
    target.bornHeader = null;
    target.heightHeader = null;
    target.weightHeader = null;
    target.description = null;
    target.nickName = null;
    target.biography = null;
    target.father = null;
    target.mother = null;
    target.brother = null;
    target.sister = null;
    target.born = null;
    target.spouse = null;
    target.children = null;
    target.noRecordLayout = null;
    target.birthName = null;
    target.zodiacSign = null;
    target.height = null;
    target.weight = null;
    target.hairColor = null;
    target.eyeColor = null;
    target.maritalStatus = null;
    target.religion = null;
    target.education = null;
    target.nationality = null;
    target.occupation = null;
    target.residence = null;
    target.debutMovie = null;
    target.deathDate = null;
    target.other = null;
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
    target.songCount = null;
    target.movieCount = null;
    target.dialogueCount = null;
    target.otherCard = null;
    target.descriptionCard = null;
    target.biographyCard = null;
  }
}
