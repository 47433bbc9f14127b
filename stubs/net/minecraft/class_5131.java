// Stand-in for Minecraft's AttributeContainer (class_5131): a living entity's attribute instances.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5131 {
    final Map<class_1320, class_1324> instances = new LinkedHashMap<>();

    public class_5131() {
        for (class_1320 attribute : List.of(class_5134.field_23724, class_5134.field_23719, class_5134.field_23718)) {
            instances.put(attribute, new class_1324(attribute.base()));
        }
    }
}
