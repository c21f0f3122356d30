/*
 * Gives typed access to every view of the fragment_record_detail layout, plus four nested bindings
 * (AppBarBinding, ActionButtonsBinding, ReviewSummaryBinding, ReviewsBinding) whose own children
 * are looked up by their own bind methods. Both inflate overloads build the tree and pass it to
 * bind. bind checks the required ids in field order and throws for the first one it cannot find.
 * Fields marked @Nullable are looked up without a check, so they are null whenever that id is not
 * in the inflated tree. The root is stored as a plain View with no cast, so any root type is
 * accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout accessibilityLayout;

  /**
   * This is a nested binding, not a view. Its root is the view found under R.id.appBarLayout,
   * and its own fields are resolved by AppBarBinding.bind.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final View authorLayout;

  @NonNull
  public final View authorSeparator;

  /**
   * This field is null when the inflated tree has no bottom_content view, because bind accepts its
   * absence instead of failing. Check for null before each use.
   */
  @Nullable
  public final LinearLayout bottomContent;

  @NonNull
  public final RecyclerView carouselRss;

  @NonNull
  public final AppCompatTextView channel;

  /**
   * This field is optional in the same way: a missing close_drawer_button leaves it null.
   */
  @Nullable
  public final ImageView closeDrawerButton;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final MaterialCardView coverLayout;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final RecyclerView details;

  @NonNull
  public final View detailsSeparator;

  @NonNull
  public final AppCompatButton downloadButton;

  @NonNull
  public final LinearLayout downloadLayout;

  @Nullable
  public final FrameLayout drawerContainer;

  @Nullable
  public final TextView drawerTitle;

  @NonNull
  public final AppCompatTextView emptyAccessibility;

  @Nullable
  public final Barrier followAuthorBarrier;

  @NonNull
  public final Button followAuthorButton;

  /**
   * bind assigns the found view to this widget type, so the layout must declare a
   * LollipopFixedWebView, or a subclass, under R.id.footer. A plain WebView there would fail
   * inside bind with a ClassCastException.
   */
  @NonNull
  public final LollipopFixedWebView footer;

  @NonNull
  public final ImageView formatIcon;

  @Nullable
  public final View gradient;

  @NonNull
  public final LinearLayout imagesCarousel;

  @Nullable
  public final LinearLayout info;

  @NonNull
  public final RecyclerView labels;

  @NonNull
  public final RecyclerView learningExperiences;

  @NonNull
  public final LinearLayout learningExperiencesLayout;

  @Nullable
  public final ConstraintLayout leftLayout;

  /**
   * This is a nested binding, not a view. bind first confirms that R.id.main_buttons exists and
   * then passes that view to ActionButtonsBinding.bind, which builds this object.
   */
  @NonNull
  public final ActionButtonsBinding mainButtons;

  @NonNull
  public final ImageView openRssButton;

  @NonNull
  public final FragmentContainerView physicalFragment;

  @NonNull
  public final AppCompatButton previousNumbersButton;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final AppCompatRatingBar rating;

  /**
   * This is a nested binding built from the view under R.id.ratings by ReviewSummaryBinding.bind.
   * It is separate from the rating field above, which is a single rating bar.
   */
  @NonNull
  public final ReviewSummaryBinding ratings;

  /**
   * This is a nested binding built from the view under R.id.reviews by ReviewsBinding.bind.
   */
  @NonNull
  public final ReviewsBinding reviews;

  @NonNull
  public final LinearLayout rssItemsLayout;

  @NonNull
  public final AppCompatTextView rssNumber;

  @NonNull
  public final AppCompatTextView rssTitle;

  @NonNull
  public final ConstraintLayout rssTitleLayout;

  @NonNull
  public final RecyclerView rvAccessibility;

  @Nullable
  public final ConstraintLayout scrollRoot;

  /**
   * This field is typed as a plain View, so only View methods are available without a cast. It is
   * required, while scrollRoot is an optional, separate id.
   */
  @NonNull
  public final View scrollView;

  @NonNull
  public final RecyclerView similarRecommendations;

  @NonNull
  public final AppCompatTextView similarRecommendationsTitle;

  @Nullable
  public final View space;

  @NonNull
  public final RecyclerView statistics;

  @Nullable
  public final View statisticsSeparator;

  @NonNull
  public final AppCompatTextView summary;

  /**
   * This field is optional and null when tablet_root is not in the tree, like scrollRoot,
   * leftLayout and topBackground.
   */
  @Nullable
  public final ConstraintLayout tabletRoot;

  @NonNull
  public final AppCompatTextView title;

  @Nullable
  public final View topBackground;

  @NonNull
  public final RecyclerView userRecommendations;

  @NonNull
  public final AppCompatTextView userRecommendationsTitle;

  private RecordDetailBinding(@NonNull View rootView, @NonNull LinearLayout accessibilityLayout,
      @NonNull AppBarBinding appBarLayout, @NonNull AppCompatTextView author,
      @NonNull View authorLayout, @NonNull View authorSeparator, @Nullable LinearLayout bottomContent,
      @NonNull RecyclerView carouselRss, @NonNull AppCompatTextView channel,
      @Nullable ImageView closeDrawerButton, @NonNull ImageView cover,
      @NonNull MaterialCardView coverLayout, @NonNull AppCompatTextView date,
      @NonNull RecyclerView details, @NonNull View detailsSeparator,
      @NonNull AppCompatButton downloadButton, @NonNull LinearLayout downloadLayout,
      @Nullable FrameLayout drawerContainer, @Nullable TextView drawerTitle,
      @NonNull AppCompatTextView emptyAccessibility, @Nullable Barrier followAuthorBarrier,
      @NonNull Button followAuthorButton, @NonNull LollipopFixedWebView footer,
      @NonNull ImageView formatIcon, @Nullable View gradient,
      @NonNull LinearLayout imagesCarousel, @Nullable LinearLayout info,
      @NonNull RecyclerView labels, @NonNull RecyclerView learningExperiences,
      @NonNull LinearLayout learningExperiencesLayout, @Nullable ConstraintLayout leftLayout,
      @NonNull ActionButtonsBinding mainButtons, @NonNull ImageView openRssButton,
      @NonNull FragmentContainerView physicalFragment,
      @NonNull AppCompatButton previousNumbersButton, @NonNull FrameLayout progressBar,
      @NonNull AppCompatRatingBar rating, @NonNull ReviewSummaryBinding ratings,
      @NonNull ReviewsBinding reviews, @NonNull LinearLayout rssItemsLayout,
      @NonNull AppCompatTextView rssNumber, @NonNull AppCompatTextView rssTitle,
      @NonNull ConstraintLayout rssTitleLayout, @NonNull RecyclerView rvAccessibility,
      @Nullable ConstraintLayout scrollRoot, @NonNull View scrollView,
      @NonNull RecyclerView similarRecommendations,
      @NonNull AppCompatTextView similarRecommendationsTitle, @Nullable View space,
      @NonNull RecyclerView statistics, @Nullable View statisticsSeparator,
      @NonNull AppCompatTextView summary, @Nullable ConstraintLayout tabletRoot,
      @NonNull AppCompatTextView title, @Nullable View topBackground,
      @NonNull RecyclerView userRecommendations,
      @NonNull AppCompatTextView userRecommendationsTitle) {
    this.rootView = rootView;
    this.accessibilityLayout = accessibilityLayout;
    this.appBarLayout = appBarLayout;
    this.author = author;
    this.authorLayout = authorLayout;
    this.authorSeparator = authorSeparator;
    this.bottomContent = bottomContent;
    this.carouselRss = carouselRss;
    this.channel = channel;
    this.closeDrawerButton = closeDrawerButton;
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.date = date;
    this.details = details;
    this.detailsSeparator = detailsSeparator;
    this.downloadButton = downloadButton;
    this.downloadLayout = downloadLayout;
    this.drawerContainer = drawerContainer;
    this.drawerTitle = drawerTitle;
    this.emptyAccessibility = emptyAccessibility;
    this.followAuthorBarrier = followAuthorBarrier;
    this.followAuthorButton = followAuthorButton;
    this.footer = footer;
    this.formatIcon = formatIcon;
    this.gradient = gradient;
    this.imagesCarousel = imagesCarousel;
    this.info = info;
    this.labels = labels;
    this.learningExperiences = learningExperiences;
    this.learningExperiencesLayout = learningExperiencesLayout;
    this.leftLayout = leftLayout;
    this.mainButtons = mainButtons;
    this.openRssButton = openRssButton;
    this.physicalFragment = physicalFragment;
    this.previousNumbersButton = previousNumbersButton;
    this.progressBar = progressBar;
    this.rating = rating;
    this.ratings = ratings;
    this.reviews = reviews;
    this.rssItemsLayout = rssItemsLayout;
    this.rssNumber = rssNumber;
    this.rssTitle = rssTitle;
    this.rssTitleLayout = rssTitleLayout;
    this.rvAccessibility = rvAccessibility;
    this.scrollRoot = scrollRoot;
    this.scrollView = scrollView;
    this.similarRecommendations = similarRecommendations;
    this.similarRecommendationsTitle = similarRecommendationsTitle;
    this.space = space;
    this.statistics = statistics;
    this.statisticsSeparator = statisticsSeparator;
    this.summary = summary;
    this.tabletRoot = tabletRoot;
    this.title = title;
    this.topBackground = topBackground;
    this.userRecommendations = userRecommendations;
    this.userRecommendationsTitle = userRecommendationsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached tree, so no parent layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params, because attachToRoot is false. This means
    // the inflater returns the layout root and not the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_record_detail, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation is complete. This line requires a non-null
      // parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDetailBinding bind(@NonNull View rootView) {
    // id always holds the resource id most recently tried. When a required lookup breaks out, the
    // message at the end names exactly that view.
    int id;
    // A break to this label skips the constructor call and continues at the throw after the block.
    // Lookups run in the same order as the fields, so if author and title are both missing, author
    // is the one reported.
    missingId: {
      id = R.id.accessibility_layout;
      LinearLayout accessibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityLayout == null) {
        break missingId;
      }

      // The app bar's root is checked before AppBarBinding.bind is called on it. Anything that
      // call throws is not caught here and leaves this method unchanged.
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is confirmed, so a failure inside it
      // happens before any of the later ids are checked.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.author_layout;
      View authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.author_separator;
      View authorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (authorSeparator == null) {
        break missingId;
      }

      // This is an optional lookup with no null check. A missing bottom_content stores null and
      // binding continues. id is still updated, but the next required lookup overwrites it before
      // it could ever be reported.
      id = R.id.bottom_content;
      LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.carousel_rss;
      RecyclerView carouselRss = ViewBindings.findChildViewById(rootView, id);
      if (carouselRss == null) {
        break missingId;
      }

      id = R.id.channel;
      AppCompatTextView channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      // This is optional: there is no break, so the value may be null.
      id = R.id.close_drawer_button;
      ImageView closeDrawerButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      MaterialCardView coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details;
      RecyclerView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.details_separator;
      View detailsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeparator == null) {
        break missingId;
      }

      id = R.id.download_button;
      AppCompatButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_layout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      // drawer_container and drawer_title are each optional. Either one can be null without the
      // other being null.
      id = R.id.drawer_container;
      FrameLayout drawerContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.drawer_title;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.emptyAccessibility;
      AppCompatTextView emptyAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (emptyAccessibility == null) {
        break missingId;
      }

      // A Barrier is looked up like any other view here. Its absence is allowed and leaves
      // followAuthorBarrier null.
      id = R.id.follow_author_barrier;
      Barrier followAuthorBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.follow_author_button;
      Button followAuthorButton = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorButton == null) {
        break missingId;
      }

      id = R.id.footer;
      // The generic lookup casts to the type of the target variable. A view of a different class
      // under this id therefore throws ClassCastException here and not the missing-view exception.
      LollipopFixedWebView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.formatIcon;
      ImageView formatIcon = ViewBindings.findChildViewById(rootView, id);
      if (formatIcon == null) {
        break missingId;
      }

      // gradient is optional, so the following lookup of images_carousel decides what id holds if
      // binding fails next.
      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);

      id = R.id.images_carousel;
      LinearLayout imagesCarousel = ViewBindings.findChildViewById(rootView, id);
      if (imagesCarousel == null) {
        break missingId;
      }

      id = R.id.info;
      // info is optional and its value is passed straight to the constructor, null or not.
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);

      id = R.id.labels;
      RecyclerView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.learning_experiences;
      RecyclerView learningExperiences = ViewBindings.findChildViewById(rootView, id);
      if (learningExperiences == null) {
        break missingId;
      }

      id = R.id.learning_experiences_layout;
      LinearLayout learningExperiencesLayout = ViewBindings.findChildViewById(rootView, id);
      if (learningExperiencesLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      // left_layout is optional. Its absence does not stop the lookups for main_buttons and the
      // rest.
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_buttons;
      // This view is looked up as a plain View because only its children matter here.
      // ActionButtonsBinding.bind is called only after the null check, so it always receives a
      // real view.
      View mainButtons = ViewBindings.findChildViewById(rootView, id);
      if (mainButtons == null) {
        break missingId;
      }
      ActionButtonsBinding binding_mainButtons = ActionButtonsBinding.bind(mainButtons);

      id = R.id.open_rss_button;
      ImageView openRssButton = ViewBindings.findChildViewById(rootView, id);
      if (openRssButton == null) {
        break missingId;
      }

      id = R.id.physicalFragment;
      FragmentContainerView physicalFragment = ViewBindings.findChildViewById(rootView, id);
      if (physicalFragment == null) {
        break missingId;
      }

      id = R.id.previous_numbers_button;
      AppCompatButton previousNumbersButton = ViewBindings.findChildViewById(rootView, id);
      if (previousNumbersButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratings;
      // Same pattern as main_buttons: the root is checked first and then passed to
      // ReviewSummaryBinding.bind.
      View ratings = ViewBindings.findChildViewById(rootView, id);
      if (ratings == null) {
        break missingId;
      }
      ReviewSummaryBinding binding_ratings = ReviewSummaryBinding.bind(ratings);

      id = R.id.reviews;
      View reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }
      // This is the last nested binding. All four nested bindings are built before the constructor
      // call and are passed in under the binding_ names.
      ReviewsBinding binding_reviews = ReviewsBinding.bind(reviews);

      id = R.id.rss_items_layout;
      LinearLayout rssItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssItemsLayout == null) {
        break missingId;
      }

      id = R.id.rss_number;
      AppCompatTextView rssNumber = ViewBindings.findChildViewById(rootView, id);
      if (rssNumber == null) {
        break missingId;
      }

      id = R.id.rss_title;
      AppCompatTextView rssTitle = ViewBindings.findChildViewById(rootView, id);
      if (rssTitle == null) {
        break missingId;
      }

      id = R.id.rss_title_layout;
      ConstraintLayout rssTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssTitleLayout == null) {
        break missingId;
      }

      id = R.id.rvAccessibility;
      RecyclerView rvAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (rvAccessibility == null) {
        break missingId;
      }

      id = R.id.scroll_root;
      // scroll_root is optional, but scrollView, the next lookup, is required. These are two
      // different ids.
      ConstraintLayout scrollRoot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollView;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.similar_recommendations;
      RecyclerView similarRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (similarRecommendations == null) {
        break missingId;
      }

      id = R.id.similar_recommendations_title;
      AppCompatTextView similarRecommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (similarRecommendationsTitle == null) {
        break missingId;
      }

      id = R.id.space;
      // space is optional, so a layout without this view still binds.
      View space = ViewBindings.findChildViewById(rootView, id);

      id = R.id.statistics;
      RecyclerView statistics = ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }

      id = R.id.statistics_separator;
      // statistics_separator is optional, while statistics is required. One can be present without
      // the other.
      View statisticsSeparator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.summary;
      AppCompatTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tablet_root;
      // tablet_root is optional, and the next required lookup, title, overwrites id.
      ConstraintLayout tabletRoot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_background;
      // This is the last optional lookup. The two required recommendation lookups after it decide
      // the outcome if either is missing.
      View topBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.user_recommendations;
      RecyclerView userRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (userRecommendations == null) {
        break missingId;
      }

      id = R.id.user_recommendations_title;
      AppCompatTextView userRecommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (userRecommendationsTitle == null) {
        break missingId;
      }

      // This line is reached only when every required lookup has succeeded. Every @NonNull field
      // therefore holds a real view or binding, and every @Nullable field holds whatever its
      // lookup returned.
      return new RecordDetailBinding(rootView, accessibilityLayout, binding_appBarLayout, author,
          authorLayout, authorSeparator, bottomContent, carouselRss, channel, closeDrawerButton,
          cover, coverLayout, date, details, detailsSeparator, downloadButton, downloadLayout,
          drawerContainer, drawerTitle, emptyAccessibility, followAuthorBarrier, followAuthorButton,
          footer, formatIcon, gradient, imagesCarousel, info, labels, learningExperiences,
          learningExperiencesLayout, leftLayout, binding_mainButtons, openRssButton,
          physicalFragment, previousNumbersButton, progressBar, rating, binding_ratings,
          binding_reviews, rssItemsLayout, rssNumber, rssTitle, rssTitleLayout, rvAccessibility,
          scrollRoot, scrollView, similarRecommendations, similarRecommendationsTitle, space,
          statistics, statisticsSeparator, summary, tabletRoot, title, topBackground,
          userRecommendations, userRecommendationsTitle);
    }
    // For example, if summary is absent, id equals R.id.summary when the break happens. The
    // message then reads Missing required view with ID: followed by a name of the form
    // package:id/summary. The local variable can share the label's name because Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
