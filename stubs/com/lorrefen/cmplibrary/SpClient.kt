// Stand-in for the consent platform SDK (not on the registry): the app's callbacks.
package com.lorrefen.cmplibrary

import android.view.View
import com.lorrefen.cmplibrary.model.exposed.SPConsents

interface SpClient {
  /** A message or privacy manager view is ready to be shown. */
  fun onUIReady(view: View)
  /** The user has answered; the view is to be removed. */
  fun onUIFinished(view: View)
  fun onConsentReady(consent: SPConsents)
  /** Nothing more to show. */
  fun onSpFinished(sPConsents: SPConsents)
}
