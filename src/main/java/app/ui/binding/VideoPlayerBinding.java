/*
 * Holds references to the views of a video player layout rooted at a LinearLayout. These include
 * the VideoView, a seek bar with current-time and total-time labels, a playlist list, several
 * image and text views, and a nested control-bar binding. inflate creates the layout and hands its
 * root to bind. bind walks twenty-four required children in a fixed order and constructs the
 * holder only if each is present; otherwise it throws with the resource name of the first absent
 * one. Some lookups reuse ids that the list page binding also reads, such as firstButton and
 * listView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

public final class VideoPlayerBinding {
   public final LinearLayout rootView;
   public final LinearLayout headerLayout;
   /**
    * Looked up under ResourceIds.firstButton, the same id the list page binding uses for its first
    * button, so the field name and the id name differ.
    */
   public final Button actionButton;
   /**
    * Holds a binding object rather than a view: bind wraps the view found under
    * ResourceIds.controlBar with ToolbarBinding2.bind and stores the result.
    */
   public final ToolbarBinding2 controlBar;
   public final ImageView coverImage;
   public final LinearLayout infoLayout;
   /**
    * Looked up under the shared ResourceIds.listView id and must be declared as
    * ListViewForScrollView in the layout for the assignment in bind to succeed.
    */
   public final ListViewForScrollView playlistView;
   public final LinearLayout sideLayout;
   public final ImageView thumbnailImage;
   public final ImageView shareImage;
   public final LinearLayout progressLayout;
   public final TextView durationText;
   public final ImageView favoriteImage;
   public final LinearLayout bottomLayout;
   public final ImageView closeImage;
   public final TextView titleText;
   public final ScrollView scrollView;
   public final SeekBar seekBar;
   public final TextView currentTimeText;
   public final TextView totalTimeText;
   public final TextView speedText;
   public final TextView qualityText;
   public final TextView descriptionText;
   public final LinearLayout controlsLayout;
   public final VideoView videoView;
   // Names the screens read these views by.
   public final LinearLayout photoLayout;

   /**
    * Stores each argument as given and performs no null checks. The guarantee that every field is
    * non-null therefore holds only for instances created through bind, which calls this only after
    * all lookups succeed.
    */
   public VideoPlayerBinding(
       LinearLayout rootView,
       LinearLayout headerLayout,
       Button actionButton,
       ToolbarBinding2 controlBar,
       ImageView coverImage,
       LinearLayout infoLayout,
       ListViewForScrollView playlistView,
       LinearLayout sideLayout,
       ImageView thumbnailImage,
       ImageView shareImage,
       LinearLayout progressLayout,
       TextView durationText,
       ImageView favoriteImage,
       LinearLayout bottomLayout,
       ImageView closeImage,
       TextView titleText,
       ScrollView scrollView,
       SeekBar seekBar,
       TextView currentTimeText,
       TextView totalTimeText,
       TextView speedText,
       TextView qualityText,
       TextView descriptionText,
       LinearLayout controlsLayout,
       VideoView videoView
   ) {
      this.rootView = rootView;
      this.headerLayout = headerLayout;
      this.actionButton = actionButton;
      this.controlBar = controlBar;
      this.coverImage = coverImage;
      this.infoLayout = infoLayout;
      this.playlistView = playlistView;
      this.sideLayout = sideLayout;
      this.thumbnailImage = thumbnailImage;
      this.shareImage = shareImage;
      this.progressLayout = progressLayout;
      this.durationText = durationText;
      this.favoriteImage = favoriteImage;
      this.bottomLayout = bottomLayout;
      this.closeImage = closeImage;
      this.titleText = titleText;
      this.scrollView = scrollView;
      this.seekBar = seekBar;
      this.currentTimeText = currentTimeText;
      this.totalTimeText = totalTimeText;
      this.speedText = speedText;
      this.qualityText = qualityText;
      this.descriptionText = descriptionText;
      this.controlsLayout = controlsLayout;
      this.videoView = videoView;
      // photoLayout is not looked up separately. It refers to the same LinearLayout object as
      // infoLayout, so changes made through either field affect one view.
      this.photoLayout = this.infoLayout;
   }

   /**
    * Passes a null parent, so nothing is attached and the inflater has no container from which to
    * build layout params for the root.
    */
   public static VideoPlayerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is supplied only so the inflater can build layout params, and attachment is
      // done manually afterwards. If attachToParent is true, parent must be non-null or addView
      // fails.
      View root = inflater.inflate(LayoutIds.videoPlayer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static VideoPlayerBinding bind(View rootView) {
      // Header, bottom and title use player-specific ids (playerHeaderLayout, playerBottomLayout,
      // playerTitleText), while most other lookups use generic ids. id is reassigned before every
      // lookup so that, on fall-through, it holds the id of the view that was not found.
      int id = ResourceIds.playerHeaderLayout;
      // findChildViewById infers its return type from this assignment. A view under this id that
      // is not a LinearLayout fails with ClassCastException here rather than producing null.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout != null) {
         id = ResourceIds.firstButton;
         Button actionButton = ViewBindings.findChildViewById(rootView, id);
         if (actionButton != null) {
            id = ResourceIds.controlBar;
            View controlBarView = ViewBindings.findChildViewById(rootView, id);
            if (controlBarView != null) {
               // The control-bar sub-binding is created immediately, before the remaining
               // twenty-one children are checked. If any later lookup fails, the binding object is
               // discarded along with the partial results.
               ToolbarBinding2 controlBar = ToolbarBinding2.bind(controlBarView);
               id = ResourceIds.coverImage;
               ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
               if (coverImage != null) {
                  id = ResourceIds.infoLayout;
                  LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                  if (infoLayout != null) {
                     id = ResourceIds.listView;
                     // Uses the same id the grid and list page bindings use for their lists; only
                     // the class declared in this layout decides whether the ListViewForScrollView
                     // assignment succeeds.
                     ListViewForScrollView playlistView = ViewBindings.findChildViewById(rootView, id);
                     if (playlistView != null) {
                        id = ResourceIds.sideLayout;
                        LinearLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
                        if (sideLayout != null) {
                           id = ResourceIds.thumbnailImage;
                           ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
                           if (thumbnailImage != null) {
                              id = ResourceIds.shareImage;
                              ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
                              if (shareImage != null) {
                                 id = ResourceIds.progressLayout;
                                 LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
                                 if (progressLayout != null) {
                                    id = ResourceIds.durationText;
                                    TextView durationText = ViewBindings.findChildViewById(rootView, id);
                                    if (durationText != null) {
                                       id = ResourceIds.favoriteImage;
                                       ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
                                       if (favoriteImage != null) {
                                          id = ResourceIds.playerBottomLayout;
                                          LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                          if (bottomLayout != null) {
                                             id = ResourceIds.closeImage;
                                             ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
                                             if (closeImage != null) {
                                                // Lookup order matters only for error reporting.
                                                // When several views are missing, the exception
                                                // names the one checked earliest in this chain.
                                                id = ResourceIds.playerTitleText;
                                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                if (titleText != null) {
                                                   id = ResourceIds.scrollView;
                                                   ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                   if (scrollView != null) {
                                                      id = ResourceIds.seekBar;
                                                      android.widget.SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                                                      if (seekBar != null) {
                                                         id = ResourceIds.currentTimeText;
                                                         TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
                                                         if (currentTimeText != null) {
                                                            id = ResourceIds.totalTimeText;
                                                            TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
                                                            if (totalTimeText != null) {
                                                               id = ResourceIds.speedText;
                                                               TextView speedText = ViewBindings.findChildViewById(rootView, id);
                                                               if (speedText != null) {
                                                                  id = ResourceIds.qualityText;
                                                                  TextView qualityText = ViewBindings.findChildViewById(rootView, id);
                                                                  if (qualityText != null) {
                                                                     id = ResourceIds.descriptionText;
                                                                     TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                                                                     if (descriptionText != null) {
                                                                        id = ResourceIds.controlsLayout;
                                                                        LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (controlsLayout != null) {
                                                                           id = ResourceIds.videoView;
                                                                           // The VideoView is checked last. For example, if
                                                                           // only it is absent, the twenty-three earlier checks
                                                                           // pass, id equals ResourceIds.videoView at the
                                                                           // throw, and the message names that view.
                                                                           VideoView videoView = ViewBindings.findChildViewById(rootView, id);
                                                                           if (videoView != null) {
                                                                              // Reached only when all twenty-four lookups returned
                                                                              // non-null. The cast assumes the layout's top
                                                                              // element is a LinearLayout.
                                                                              return new VideoPlayerBinding((LinearLayout)rootView, headerLayout, actionButton, controlBar, coverImage, infoLayout, playlistView, sideLayout, thumbnailImage, shareImage, progressLayout, durationText, favoriteImage, bottomLayout, closeImage, titleText, scrollView, seekBar, currentTimeText, totalTimeText, speedText, qualityText, descriptionText, controlsLayout, videoView);
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached when a required child view is missing; id holds its resource id.
      String missingId = rootView.getResources().getResourceName(id);
      // The message joins the fixed prefix with the package:type/entry name that getResourceName
      // returns for id, so the failure names the missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns the same LinearLayout held in the public rootView field, so the getter and the field
    * are interchangeable.
    */
   public LinearLayout getRootView() {
      return this.rootView;
   }
}
