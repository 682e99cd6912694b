/*
 * Gives typed access to the item_exercise_recognition_rv layout, a RelativeLayout root holding one
 * TextView. The inflate overloads inflate the layout and pass the root to bind, and bind can also
 * take an existing item view. bind finds the text view by id and throws a NullPointerException
 * naming the id if it is missing.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class ItemExerciseRecognitionRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemExerciseRecognitionRvTextview;

  private ItemExerciseRecognitionRvBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemExerciseRecognitionRvTextview) {
    this.rootView = rootView;
    this.itemExerciseRecognitionRvTextview = itemExerciseRecognitionRvTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseRecognitionRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseRecognitionRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params come from it. Attaching stays off here, so the
    // root is added at most once, by the conditional addView.
    View root = inflater.inflate(R.layout.item_exercise_recognition_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseRecognitionRvBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup sets id first, so a failed search breaks to the throw below with that id
    // ready for the message.
    missingId: {
      id = R.id.item_exercise_recognition_rv_textview;
      TextView itemExerciseRecognitionRvTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemExerciseRecognitionRvTextview == null) {
        break missingId;
      }

      // The root is cast, not looked up. A view that is not a RelativeLayout throws
      // ClassCastException even when the text child exists.
      return new ItemExerciseRecognitionRvBinding((RelativeLayout) rootView,
          itemExerciseRecognitionRvTextview);
    }
    // The numeric id is turned into its resource name, so the exception text says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
