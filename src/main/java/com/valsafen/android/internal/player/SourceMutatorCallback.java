/*
 * Carries one step of the source preprocessing chain that setSource starts. Each result pops the
 * next preprocessor from the shared stack and hands it a new callback over that same stack. Once
 * the stack is empty, the description goes to the final callback, which passes it to the page.
 */
package com.valsafen.android.internal.player;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;

import java.util.Stack;

public class SourceMutatorCallback implements RequestCallback {
  public final PlayerImpl player;
  public final Stack remainingMutators;
  public final RequestCallback callback;

  public SourceMutatorCallback(PlayerImpl player, Stack remainingMutators, RequestCallback callback) {
    this.player = player;
    this.remainingMutators = remainingMutators;
    this.callback = callback;
  }

  @Override
  public void handleResult(Object result) {
    // With raw types the result must be cast, so anything other than a SourceDescription throws
    // ClassCastException.
    SourceDescription description = (SourceDescription) result;
    if (remainingMutators.empty()) {
      callback.handleResult(description);
    } else {
      ((AsyncSourceChangePreProcessor) remainingMutators.pop())
              .handleNewSource(description, new SourceMutatorCallback(player, remainingMutators, callback));
    }
  }

}
