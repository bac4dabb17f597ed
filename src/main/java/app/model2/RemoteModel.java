/*
 * A model identified by a name and two typed values, with value-based equals and hashCode over
 * those three fields, so equal models hash alike. The two static maps are EnumMaps keyed by the
 * enum a_2.
 */
package app.model2;

import i7.i_2;

import java.util.EnumMap;
import java.util.Map;

import u7.x0_2;
import u7.y0_2;

import ab.a_2;
import za.l_2;

public abstract class RemoteModel {
    /**
     * An EnumMap needs a_2 to be an enum type; the maps are raw, so their value types are not
     * checked.
     */
    private static final Map defaultTypes =
            new EnumMap<>(a_2.class);
    public static final Map typesByEnum =
            new EnumMap<>(a_2.class);
    private String modelName;
    private a_2 baseModel;
    private l_2 modelType;

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof RemoteModel)) {
            return false;
        }
        RemoteModel otherRemoteModel = (RemoteModel) object;
        // Two models are equal only when all three fields match pairwise through i_2.a, whatever
        // their concrete subclasses are.
        return i_2.a(modelName, otherRemoteModel.modelName) &&
                i_2.a(baseModel, otherRemoteModel.baseModel) &&
                i_2.a(modelType, otherRemoteModel.modelType);
    }

    @Override
    public String toString() {
        x0_2 helper = y0_2.a("RemoteModel");
        helper.a("modelName", modelName);
        helper.a("baseModel", baseModel);
        helper.a("modelType", modelType);
        return helper.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, which keeps the two consistent.
        return i_2.b(modelName, baseModel, modelType);
    }
}
