package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import org.json.JSONObject;

/**
 * Builds an expression node from its JSON. The node's "type" picks the extract node
 * ("ExtractField", "ExtractItem"); otherwise its "name" picks the node that evaluates it. An
 * unknown or missing node gives null.
 */
public final class ExpressionFactory {

    private ExpressionFactory() {
    }

    public static ExpressionNode create(JSONObject json) {
        if (json == null) {
            return null;
        }
        String type = json.optString("type");
        if ("ExtractField".equals(type) || "ExtractItem".equals(type)) {
            return new ExtractNode(json);
        }
        switch (json.optString("name")) {
            case "And":
            case "Or":
                return new LogicalNode(json);
            case "IsNull":
            case "IsNotNull":
            case "Not":
                return new NullCheckNode(json);
            case "CurrentEventReference":
            case "SingleEventReference":
                return new EventReferenceNode(json);
            case "Alias":
            case "LambdaFunction":
                return new AliasNode(json);
            case "Identity":
                return new IdentityNode(json);
            case "In":
                return new InListNode(json);
            case "Regexp":
                return new RegexpNode(json);
            case "SubList":
                return new SubListNode(json);
            case "ObjectBuild":
                return new ObjectBuildNode(json);
            case "Constant":
                return new ConstantNode(json);
            default:
                return null;
        }
    }
}
