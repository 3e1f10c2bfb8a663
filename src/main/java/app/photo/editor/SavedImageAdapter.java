/*
 * Shows the given files as square thumbnails in a RecyclerView. Each holder wraps a bare ImageView
 * sized to a third of the screen width. Glide fills the view from the file on bind, and a tap
 * starts ViewImagefromLisImage with the tapped position as its "position" extra. The array is kept
 * as given, so its order is both the grid order and the meaning of that position.
 */
package app.photo.editor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvozo.funnyphotoeditor.ViewImagefromLisImage;

import java.io.File;

/** Square thumbnails of the saved images; a tap opens the pager at that image. */
public class SavedImageAdapter extends RecyclerView.Adapter<SavedImageAdapter.ViewHolder> {
  public final Context context;
  public final File[] files;

  public SavedImageAdapter(Context context, File[] files) {
    this.context = context;
    this.files = files;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ImageView imageView = new ImageView(context);
    // A third of the display width, used for both sides: a 1080 px wide display gives 360 px
    // squares, three across.
    int size = context.getResources().getDisplayMetrics().widthPixels / 3;
    imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
    // CENTER_CROP fills the square, cutting off the long side of an image that is not square.
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return new ViewHolder(imageView);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    // Glide loads off the main thread and replaces an earlier request on the same view when a
    // recycled holder is bound again.
    Glide.with(context).load(files[position]).into(holder.imageView);
    holder.imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, ViewImagefromLisImage.class);
        // Read when the tap happens rather than taken from the bind argument, so the extra is the
        // holder's current adapter position.
        intent.putExtra("position", holder.getAdapterPosition());
        // The context is the application's, which starts activities only in a new task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount() {
    return files.length;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ViewHolder(ImageView imageView) {
      super(imageView);
      this.imageView = imageView;
    }
  }
}
