/*
 * Holds direct references to the child views of the item detail layout, so screens can reach them
 * without repeated lookups. A caller can use inflate, which builds the view tree, may attach it to
 * a parent, and then hands it to bind. A caller can also pass an already inflated tree straight to
 * bind. bind searches that tree for each required child by resource id in a fixed order and wraps
 * the included toolbar in its own ToolbarBinding. It calls the constructor only after every lookup
 * succeeds, and the first absent view ends the process with a NullPointerException naming its id,
 * so a partly filled binding is never returned. The constructor copies each reference into a final
 * field and sets three extra fields that point at objects other fields already hold.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life; a different view tree needs a new binding from bind, because an
 * existing one cannot be re-pointed.
 */
public final class ItemDetailBinding {
    /**
     * Root of the bound tree: bind fills it with the very view it was given, cast to FrameLayout,
     * and getRootView hands the same object back.
     */
    public final FrameLayout rootLayout;
    public final ImageView backgroundImage;
    public final ImageView avatarImage;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final Button confirmButton;
    /**
     * Nested binding for the included toolbar, built by ToolbarBinding.bind from the view found
     * under the toolbar id instead of being stored as a single widget; includedPanel holds this
     * same object.
     */
    public final ToolbarBinding binding;
    public final LinearLayout contentLayout;
    public final TextView subtitleText;
    public final LinearLayout footerLayout;
    public final TextView priceText;
    /**
     * bind casts whatever view carries this id to the com.zhy FlowLayout type, so the layout must
     * declare that class or a subclass for the id, or binding fails with ClassCastException.
     */
    public final FlowLayout tagFlowLayout;
    public final LinearLayout infoLayout;
    public final TextView dateText;
    public final LinearLayout actionLayout;
    public final FlowLayout chipFlowLayout;
    public final ImageView coverImage;
    public final LinearLayout mediaLayout;
    public final RelativeLayout overlayLayout;
    /**
     * Typed as ListViewForScrollView, so the layout has to use that class or a subclass for this
     * id; a plain ListView under the same id would fail the cast in bind.
     */
    public final ListViewForScrollView commentList;
    /**
     * detailScroll and mainScroll are both ScrollView fields but come from two separate lookups
     * under different ids, so code that scrolls the page must pick the one it means.
     */
    public final ScrollView detailScroll;
    public final LinearLayout ratingLayout;
    public final LinearLayout bottomBar;
    public final TextView countText;
    public final ImageView shareIcon;
    public final Button cancelButton;
    public final ScrollView mainScroll;
    public final ImageView thumbnailImage;
    public final ImageView badgeImage;
    public final ImageView playIcon;
    public final TextView durationText;
    public final LinearLayout tagsLayout;
    public final LinearLayout statsLayout;
    public final LinearLayout reviewLayout;
    public final TextView authorText;
    public final TextView ratingText;
    public final TextView likesText;
    public final LinearLayout commentLayout;
    public final TextView viewsText;
    public final TextView shareText;
    public final TextView timeText;
    public final TextView categoryText;
    public final LinearLayout progressLayout;
    public final VideoView videoView;
    public final Button retryButton;
    public final TextView summaryText;
    public final LinearLayout extraLayout;
    public final TextView footnoteText;
    // Names the screens read these views by.
    public final ToolbarBinding includedPanel;
    /**
     * Not a separate widget: the constructor points this at the same Button object as
     * confirmButton, so a listener, text or visibility set through either name affects one
     * on-screen button.
     */
    public final Button clearButton;
    /**
     * Shares its object with retryButton in the same way, so enabling or hiding tipButton also
     * enables or hides retryButton; the layout needs no id of its own for it.
     */
    public final Button tipButton;

    /**
     * Takes one argument per looked-up view, in the same order bind passes them; the three alias
     * fields are not parameters and are derived instead from binding, confirmButton and
     * retryButton. Many neighbouring parameters share a type, such as the runs of TextView and
     * LinearLayout, so swapping two of them would still compile and silently mix up fields; keep
     * this list in step with the single call in bind.
     */
    public ItemDetailBinding(FrameLayout rootLayout, ImageView backgroundImage, ImageView avatarImage, LinearLayout headerLayout, TextView titleText, Button confirmButton, ToolbarBinding binding, LinearLayout contentLayout, TextView subtitleText, LinearLayout footerLayout, TextView priceText, FlowLayout tagFlowLayout, LinearLayout infoLayout, TextView dateText, LinearLayout actionLayout, FlowLayout chipFlowLayout, ImageView coverImage, LinearLayout mediaLayout, RelativeLayout overlayLayout, ListViewForScrollView commentList, ScrollView detailScroll, LinearLayout ratingLayout, LinearLayout bottomBar, TextView countText, ImageView shareIcon, Button cancelButton, ScrollView mainScroll, ImageView thumbnailImage, ImageView badgeImage, ImageView playIcon, TextView durationText, LinearLayout tagsLayout, LinearLayout statsLayout, LinearLayout reviewLayout, TextView authorText, TextView ratingText, TextView likesText, LinearLayout commentLayout, TextView viewsText, TextView shareText, TextView timeText, TextView categoryText, LinearLayout progressLayout, VideoView videoView, Button retryButton, TextView summaryText, LinearLayout extraLayout, TextView footnoteText) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.binding = binding;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.priceText = priceText;
        this.tagFlowLayout = tagFlowLayout;
        this.infoLayout = infoLayout;
        this.dateText = dateText;
        this.actionLayout = actionLayout;
        this.chipFlowLayout = chipFlowLayout;
        this.coverImage = coverImage;
        this.mediaLayout = mediaLayout;
        this.overlayLayout = overlayLayout;
        this.commentList = commentList;
        this.detailScroll = detailScroll;
        this.ratingLayout = ratingLayout;
        this.bottomBar = bottomBar;
        this.countText = countText;
        this.shareIcon = shareIcon;
        this.cancelButton = cancelButton;
        this.mainScroll = mainScroll;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.playIcon = playIcon;
        this.durationText = durationText;
        this.tagsLayout = tagsLayout;
        this.statsLayout = statsLayout;
        this.reviewLayout = reviewLayout;
        this.authorText = authorText;
        this.ratingText = ratingText;
        this.likesText = likesText;
        this.commentLayout = commentLayout;
        this.viewsText = viewsText;
        this.shareText = shareText;
        this.timeText = timeText;
        this.categoryText = categoryText;
        this.progressLayout = progressLayout;
        this.videoView = videoView;
        this.retryButton = retryButton;
        this.summaryText = summaryText;
        this.extraLayout = extraLayout;
        this.footnoteText = footnoteText;
        // The aliases are assigned last and read fields that were just set. They must stay after
        // the assignments of binding, confirmButton and retryButton: moved above them, Java's
        // definite-assignment rules for blank final fields would reject reading this.binding or
        // this.confirmButton before it has a value.
        this.includedPanel = this.binding;
        this.clearButton = this.confirmButton;
        this.tipButton = this.retryButton;
    }

    /**
     * Returns the FrameLayout captured in bind, which is the same object inflate added to the
     * parent when asked to attach; callers use it as the content view or as the view to add
     * elsewhere.
     */
    public FrameLayout getRootView() {
        return rootLayout;
    }

    /**
     * Inflates the item detail layout and then binds it. Passing viewGroup with attachToRoot false
     * lets the inflater build layout params for the root from the parent while this method keeps
     * the attach decision. When z is true the root is added as the parent's last child, so
     * viewGroup must then be non-null. When z is false the caller attaches the root; viewGroup may
     * be null, and then the root gets no parent-derived layout params.
     */
    public static ItemDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.item_detail, viewGroup, false);
        // Attaching happens before bind runs, so if a required view is missing the root is already
        // inside viewGroup when the NullPointerException leaves this method; a caller catching it
        // has to remove that child itself.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind only searches beneath the root it is handed, so the result is the same whether or
        // not the root was just attached to viewGroup.
        return bind(inflate);
    }

    /**
     * Binds an existing view tree whose root must be the FrameLayout of the item detail layout.
     * Each required child is found with ViewBindings.findChildViewById, which searches the
     * children of view, not view itself, and is then cast to its declared type. A null result at
     * any step skips every nested block below it and falls through to the throw at the end. A
     * child found under a required id but of another class fails its cast with ClassCastException
     * instead.
     */
    public static ItemDetailBinding bind(View view) {
        // id is updated before each lookup, not only on failure. That lets the single throw at the
        // end report the right view without a separate branch per view, because id always holds
        // the most recent lookup's resource id.
        int id = ResourceIds.backgroundImage;
        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(view, id);
        // Example trace: if the layout lacks backgroundImage, this test fails and none of the
        // later lookups run. Control reaches the throw with id still equal to
        // ResourceIds.backgroundImage, so the message names that resource even if other views are
        // missing too.
        if (backgroundImage != null) {
            id = ResourceIds.avatarImage;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (avatarImage != null) {
                id = ResourceIds.headerLayout;
                // findChildViewById does no type checking of its own; only the cast on this line
                // ties headerLayout to LinearLayout, so the layout must declare a LinearLayout or
                // subclass for the id.
                LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (headerLayout != null) {
                    id = ResourceIds.titleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = ResourceIds.confirmButton;
                        // The Button found here also becomes clearButton in the constructor; there
                        // is no second lookup for clearButton, so renaming or removing this id
                        // breaks both fields at once.
                        Button confirmButton = (Button) ViewBindings.findChildViewById(view, id);
                        if (confirmButton != null) {
                            id = ResourceIds.toolbar;
                            // The toolbar is fetched as a plain View and never cast, because it is
                            // the root of an included layout that gets its own binding, not a
                            // widget this class stores directly.
                            View toolbarView = ViewBindings.findChildViewById(view, id);
                            if (toolbarView != null) {
                                // ToolbarBinding.bind is called on the toolbar view before any
                                // later lookup here. Whatever it does with the included tree
                                // therefore happens before contentLayout and the rest are
                                // searched, and its result is passed to the constructor as
                                // binding.
                                ToolbarBinding bind = ToolbarBinding.bind(toolbarView);
                                id = ResourceIds.contentLayout;
                                // Lookups go in a fixed order. If a tree lacks both the toolbar
                                // and contentLayout, only the toolbar is reported, and fixing one
                                // missing view can reveal the next on the following run.
                                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (contentLayout != null) {
                                    id = ResourceIds.subtitleText;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (subtitleText != null) {
                                        id = ResourceIds.footerLayout;
                                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (footerLayout != null) {
                                            id = ResourceIds.priceText;
                                            TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (priceText != null) {
                                                id = ResourceIds.tagFlowLayout;
                                                // Cast to the library FlowLayout; a layout that uses
                                                // a different flow container under the tagFlowLayout
                                                // id inflates fine but makes bind throw
                                                // ClassCastException here.
                                                FlowLayout tagFlowLayout = (FlowLayout) ViewBindings.findChildViewById(view, id);
                                                if (tagFlowLayout != null) {
                                                    id = ResourceIds.infoLayout;
                                                    LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (infoLayout != null) {
                                                        id = ResourceIds.dateText;
                                                        TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (dateText != null) {
                                                            id = ResourceIds.actionLayout;
                                                            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (actionLayout != null) {
                                                                id = ResourceIds.chipFlowLayout;
                                                                // chipFlowLayout is a second, separately looked-up
                                                                // FlowLayout, so tags and chips live in distinct
                                                                // containers even though both fields share a type.
                                                                FlowLayout chipFlowLayout = (FlowLayout) ViewBindings.findChildViewById(view, id);
                                                                if (chipFlowLayout != null) {
                                                                    id = ResourceIds.coverImage;
                                                                    ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (coverImage != null) {
                                                                        id = ResourceIds.mediaLayout;
                                                                        LinearLayout mediaLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (mediaLayout != null) {
                                                                            id = ResourceIds.overlayLayout;
                                                                            // The only RelativeLayout lookup; if the layout
                                                                            // switches overlayLayout to another container type,
                                                                            // this field's type and the matching constructor
                                                                            // parameter must change together.
                                                                            RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (overlayLayout != null) {
                                                                                id = ResourceIds.commentList;
                                                                                // The cast requires the exact ListViewForScrollView
                                                                                // class or a subclass; an id bound to a different
                                                                                // list type is reported as ClassCastException, not
                                                                                // as a missing view.
                                                                                ListViewForScrollView commentList = (ListViewForScrollView) ViewBindings.findChildViewById(view, id);
                                                                                if (commentList != null) {
                                                                                    id = ResourceIds.detailScroll;
                                                                                    // detailScroll is looked up before mainScroll, so
                                                                                    // when both are absent the message names
                                                                                    // detailScroll first.
                                                                                    ScrollView detailScroll = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                                    if (detailScroll != null) {
                                                                                        id = ResourceIds.ratingLayout;
                                                                                        LinearLayout ratingLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (ratingLayout != null) {
                                                                                            id = ResourceIds.bottomBar;
                                                                                            LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (bottomBar != null) {
                                                                                                id = ResourceIds.countText;
                                                                                                TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (countText != null) {
                                                                                                    id = ResourceIds.shareIcon;
                                                                                                    ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (shareIcon != null) {
                                                                                                        id = ResourceIds.cancelButton;
                                                                                                        Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                        if (cancelButton != null) {
                                                                                                            id = ResourceIds.mainScroll;
                                                                                                            // Second ScrollView lookup; like every step, it runs
                                                                                                            // only after all earlier views were found.
                                                                                                            ScrollView mainScroll = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (mainScroll != null) {
                                                                                                                id = ResourceIds.thumbnailImage;
                                                                                                                ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (thumbnailImage != null) {
                                                                                                                    id = ResourceIds.badgeImage;
                                                                                                                    ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (badgeImage != null) {
                                                                                                                        id = ResourceIds.playIcon;
                                                                                                                        // playIcon, badgeImage and thumbnailImage are all
                                                                                                                        // ImageView lookups under different ids. Each needs
                                                                                                                        // its own id in the layout, since one view cannot
                                                                                                                        // satisfy two of them under distinct ids.
                                                                                                                        ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (playIcon != null) {
                                                                                                                            id = ResourceIds.durationText;
                                                                                                                            TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (durationText != null) {
                                                                                                                                id = ResourceIds.tagsLayout;
                                                                                                                                LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (tagsLayout != null) {
                                                                                                                                    id = ResourceIds.statsLayout;
                                                                                                                                    LinearLayout statsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (statsLayout != null) {
                                                                                                                                        id = ResourceIds.reviewLayout;
                                                                                                                                        LinearLayout reviewLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (reviewLayout != null) {
                                                                                                                                            id = ResourceIds.authorText;
                                                                                                                                            TextView authorText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (authorText != null) {
                                                                                                                                                id = ResourceIds.ratingText;
                                                                                                                                                TextView ratingText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (ratingText != null) {
                                                                                                                                                    id = ResourceIds.likesText;
                                                                                                                                                    TextView likesText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (likesText != null) {
                                                                                                                                                        id = ResourceIds.commentLayout;
                                                                                                                                                        LinearLayout commentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (commentLayout != null) {
                                                                                                                                                            id = ResourceIds.viewsText;
                                                                                                                                                            TextView viewsText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (viewsText != null) {
                                                                                                                                                                id = ResourceIds.shareText;
                                                                                                                                                                TextView shareText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (shareText != null) {
                                                                                                                                                                    id = ResourceIds.timeText;
                                                                                                                                                                    TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (timeText != null) {
                                                                                                                                                                        id = ResourceIds.categoryText;
                                                                                                                                                                        TextView categoryText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (categoryText != null) {
                                                                                                                                                                            id = ResourceIds.progressLayout;
                                                                                                                                                                            LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (progressLayout != null) {
                                                                                                                                                                                id = ResourceIds.videoView;
                                                                                                                                                                                // VideoView is a platform widget; storing it here
                                                                                                                                                                                // only keeps a reference, while the view itself
                                                                                                                                                                                // holds its playback state.
                                                                                                                                                                                VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (videoView != null) {
                                                                                                                                                                                    id = ResourceIds.retryButton;
                                                                                                                                                                                    // retryButton also becomes tipButton in the
                                                                                                                                                                                    // constructor, so this one lookup serves two fields.
                                                                                                                                                                                    Button retryButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (retryButton != null) {
                                                                                                                                                                                        id = ResourceIds.summaryText;
                                                                                                                                                                                        TextView summaryText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (summaryText != null) {
                                                                                                                                                                                            id = ResourceIds.extraLayout;
                                                                                                                                                                                            LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (extraLayout != null) {
                                                                                                                                                                                                id = ResourceIds.footnoteText;
                                                                                                                                                                                                // Last lookup; only when footnoteText is also found
                                                                                                                                                                                                // does control reach the return, so every
                                                                                                                                                                                                // constructor argument below is non-null.
                                                                                                                                                                                                TextView footnoteText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (footnoteText != null) {
                                                                                                                                                                                                    // The root is cast to FrameLayout only here, after
                                                                                                                                                                                                    // all children were found. A root of another type
                                                                                                                                                                                                    // therefore passes every child lookup and fails with
                                                                                                                                                                                                    // ClassCastException at this point, not with the
                                                                                                                                                                                                    // missing-view message. The argument order must
                                                                                                                                                                                                    // match the constructor exactly, because many
                                                                                                                                                                                                    // neighbours share a type.
                                                                                                                                                                                                    return new ItemDetailBinding((FrameLayout) view, backgroundImage, avatarImage, headerLayout, titleText, confirmButton, bind, contentLayout, subtitleText, footerLayout, priceText, tagFlowLayout, infoLayout, dateText, actionLayout, chipFlowLayout, coverImage, mediaLayout, overlayLayout, commentList, detailScroll, ratingLayout, bottomBar, countText, shareIcon, cancelButton, mainScroll, thumbnailImage, badgeImage, playIcon, durationText, tagsLayout, statsLayout, reviewLayout, authorText, ratingText, likesText, commentLayout, viewsText, shareText, timeText, categoryText, progressLayout, videoView, retryButton, summaryText, extraLayout, footnoteText);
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
        // Reached only from a null lookup, with id holding the failing step's resource id.
        // getResourceName turns that integer into its package:type/entry name, so a log shows
        // which view the layout lacks instead of a bare number. The resources come from view
        // itself, which resolves the id against the context the tree was inflated in.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
