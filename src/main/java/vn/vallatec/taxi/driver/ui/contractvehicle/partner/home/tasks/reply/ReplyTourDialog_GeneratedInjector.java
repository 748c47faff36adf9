/*
 * Hilt entry point installed in the fragment component; its single method lets generated code
 * inject ReplyTourDialog's fields, such as its presenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReplyTourDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReplyTourDialog_GeneratedInjector {
  void injectReplyTourDialog(ReplyTourDialog replyTourDialog);
}
