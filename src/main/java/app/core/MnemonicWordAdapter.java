/*
 * Binds mnemonic words to list items for a word-confirmation step and marks the words already
 * picked. Selected words are ValidWord entries matched by both text and position; they can be
 * restored from a Bundle stored under ADAPTER_STATE. An unselected item shows the plain box, the
 * unselected colour, a hidden position label and a click listener. A selected item shows the
 * selected box, the selected colour, its page number counted from one, and no listener.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import io.mivezo.app.R;
import io.mivezo.presentation.expert.register.mnemonic.viewmodel.MnemonicState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MnemonicWordAdapter extends WordListAdapter {

  public final List<Integer> wordIndexes;
  public final Function2<Integer, Integer, Unit> onWordClick;
  /**
   * Each entry pairs a word with its list position and a page; binding matches entries on word and
   * position.
   */
  public final ArrayList<MnemonicState.ValidWord> selectedWords;
  public final int selectedTextColor;
  public final int unselectedTextColor;

  public MnemonicWordAdapter(
      Context context,
      Bundle state,
      List<String> mnemonicCode,
      List<Integer> wordsToConfirm,
      Function2<? super Integer, ? super Integer, Unit> onWordClicked) {
    super(mnemonicCode);
    Intrinsics.checkNotNullParameter(mnemonicCode, "mnemonicCode");
    Intrinsics.checkNotNullParameter(wordsToConfirm, "wordsToConfirm");
    this.wordIndexes = wordsToConfirm;
    this.onWordClick = (Function2<Integer, Integer, Unit>) onWordClicked;
    this.selectedWords = new ArrayList<>();

    // When the screen is recreated, the selected words are copied from the saved Bundle; a missing
    // Bundle or missing key leaves the selection empty.
    if (state != null) {
      ArrayList parcelableArrayList = state.getParcelableArrayList("ADAPTER_STATE");
      if (parcelableArrayList != null) {
        List list = CollectionsKt.toList(parcelableArrayList);
        if (list != null) {
          Iterator iterator = list.iterator();

          while (true) {
            if (!iterator.hasNext()) {
              break;
            }

            Object element = iterator.next();
            this.selectedWords.add((MnemonicState.ValidWord) element);
          }
        }
      }
    }

    Resources resources = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Both colours are resolved once with the context's theme, so binding an item does not look
    // them up again.
    this.selectedTextColor =
        ResourcesCompat.getColor(resources, R.color.wm_text_text_ct_as, theme);
    this.unselectedTextColor =
        ResourcesCompat.getColor(
            context.getResources(),
            R.color.wm_text_text_medium,
            context.getTheme());
  }

  @Override
  public void onBindViewHolder(MnemonicWordViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    String word = (String) this.words.get(position);
    Iterator iterator = this.selectedWords.iterator();

    boolean matches;
    MnemonicState.ValidWord selectedWord;
    while (true) {
      if (iterator.hasNext()) {
        Object element = iterator.next();
        MnemonicState.ValidWord it = (MnemonicState.ValidWord) element;
        // A word counts as selected only if its text and its position both match, so the same word
        // at another position stays unselected.
        matches = Intrinsics.areEqual(word, it.word) && position == it.position;
        if (!matches) {
          continue;
        }

        selectedWord = (MnemonicState.ValidWord) element;
        break;
      }

      // Reached when no entry matched, which leaves selectedWord null.
      matches = false;
      selectedWord = null;
      break;
    }

    ImplementedActionBinding binding = holder.binding;
    binding.wordTv.setText((CharSequence) word);
    if (selectedWord == null) {
      binding.wordTv.setTextColor(this.unselectedTextColor);
      TextView positionTv = (TextView) binding.positionTv;
      Intrinsics.checkNotNullExpressionValue(positionTv, "positionTv");
      ViewExtensions.hide(positionTv);
      FrameLayout container = (FrameLayout) binding.container;
      container.setBackgroundResource(R.drawable.mnemonic_box);
      // Only unselected items get a click listener, built from this adapter and the holder.
      container.setOnClickListener(new ClickAction(new ClickHandler((Object) this, 8, holder)));
    } else {
      FrameLayout container = (FrameLayout) binding.container;
      container.setBackgroundResource(R.drawable.mnemonic_box_selected);
      binding.wordTv.setTextColor(this.selectedTextColor);
      TextView positionTv = (TextView) binding.positionTv;
      // The label shows page plus one, so page 0 is displayed as 1.
      positionTv.setText(String.valueOf(selectedWord.page + 1));
      ViewExtensions.show(positionTv);
      // Clearing the listener stops a reused view holder from keeping the click handler of an
      // earlier unselected binding.
      container.setOnClickListener(null);
    }
  }
}
