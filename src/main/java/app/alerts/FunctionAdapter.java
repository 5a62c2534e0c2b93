/*
 * Dispatches a one-argument function reference to one fixed helper, chosen by the caseIndex set at
 * construction.
 */
package app.alerts;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

public final class FunctionAdapter extends FunctionReferenceImpl implements Function1 {
   public final int caseIndex;

   public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseIndex) {
      super(arity, receiver, owner, name, signature, flags);
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke(Object argument) {
      Object receiver = this.receiver;
      switch(this.caseIndex) {
      case 0:
         // Index 0 maps the text through AlertSources.cleanText.
         return AlertSources.cleanText((String)argument);
      case 1:
         return AlertRepository.normalizeText((String)argument);
      case 2:
         String key = AddressNormalizer.normalize((String)argument);
         // Index 2 is a predicate on the normalised text: it is true for one fixed prefix or one
         // exact phrase.
         return StringsKt.startsWith(key, "beograd planirana iskljucenja za datum", false) || key.equals("opstina vreme ulice");
      default:
         ((e3.b0_2)receiver).l((Throwable)argument);
         return Unit.INSTANCE;
      }
   }
}
