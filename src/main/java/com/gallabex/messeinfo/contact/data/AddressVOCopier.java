/*
 * Copies one AddressVO into another, with each field's configured visibility deciding whether it
 * is copied. Address type, street, zip, city and country key are always copied. Organisation,
 * department, addressee, function, state and label go through copyIfVisible, and only when neither
 * address's config hides them. Each of these optional fields is given as a getter and setter pair
 * on AddressVO, plus a getter that picks the field's FieldConfigParameterSet. When an optional
 * field is skipped, the target keeps the value it already had.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.config.parameterset.AddressConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.FieldConfigParameterSet;

import java.util.function.BiConsumer;
import java.util.function.Function;

public class AddressVOCopier {

   private AddressVO source;
   private AddressVO target;

   /**
    * Either config set may be null, and isVisible then skips the check for that side.
    */
   private AddressConfigParameterSet sourceConfigParameterSet;
   private AddressConfigParameterSet targetConfigParameterSet;

   public AddressVOCopier(AddressVO source, AddressVO target, AddressConfigParameterSet sourceConfigParameterSet, AddressConfigParameterSet targetConfigParameterSet) {

      this.source = source;
      this.target = target;

      this.sourceConfigParameterSet = sourceConfigParameterSet;
      this.targetConfigParameterSet = targetConfigParameterSet;
   }

   public void copy() {

      target.setAddressType(source.getAddressType());

      copyIfVisible(AddressVO::getOrganisation, AddressVO::setOrganisation, AddressConfigParameterSet::getOrganisation);
      copyIfVisible(AddressVO::getDepartment, AddressVO::setDepartment, AddressConfigParameterSet::getDepartment);
      copyIfVisible(AddressVO::getAddressee, AddressVO::setAddressee, AddressConfigParameterSet::getAddressee);
      copyIfVisible(AddressVO::getFunction, AddressVO::setFunction, AddressConfigParameterSet::getFunction);

      target.setStreet(source.getStreet());
      target.setZip(source.getZip());
      target.setCity(source.getCity());

      copyIfVisible(AddressVO::getState, AddressVO::setState, AddressConfigParameterSet::getState);

      target.setCountryPK(source.getCountryPK());

      copyIfVisible(AddressVO::getLabel, AddressVO::setLabel, AddressConfigParameterSet::getLabel);
   }

   /**
    * Reads the value from source and writes it into target only when isVisible passes for the
    * selected field config.
    */
   private <T> void copyIfVisible(Function<AddressVO, T> getter, BiConsumer<AddressVO, T> setter, Function<AddressConfigParameterSet, FieldConfigParameterSet> configGetter) {
      if (isVisible(configGetter)) {
         setter.accept(target, getter.apply(source));
      }
   }

   private boolean isVisible(Function<AddressConfigParameterSet, FieldConfigParameterSet> configGetter) {

      // A field is hidden if either non-null config set marks it invisible. For example, source
      // visible and target invisible gives false, while both sets null gives true. A non-null set
      // must return a non-null FieldConfigParameterSet for the field, or the isVisible call
      // throws.
      if ((sourceConfigParameterSet != null && !configGetter.apply(sourceConfigParameterSet).isVisible()) ||
            (targetConfigParameterSet != null && !configGetter.apply(targetConfigParameterSet).isVisible())) {
         return false;
      }
      return true;
   }
}
