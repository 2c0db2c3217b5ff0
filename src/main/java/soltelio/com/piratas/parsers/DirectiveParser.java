/*
 * Turns a JSON reply into a list of Directive objects, one per item of the managements array
 * nested under the response object, copying id, title, names, info and image field by field.
 */
package soltelio.com.piratas.parsers;

import soltelio.com.piratas.domain.Directive;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DirectiveParser {
	
	public static ArrayList<Directive> parseDirectives(String response) {
		ArrayList<Directive> directives = new ArrayList<Directive>();
		
		// Any exception, not only a JSON error, is caught and printed; the list then holds only
		// the items read before the failing one, so a missing key or a non-integer id ends the
		// loop early.
		try {
            JSONObject jObject = new JSONObject(response);
			JSONObject oresponse = jObject.getJSONObject("response");
			JSONArray jdirectives = oresponse.getJSONArray("managements");
            for (int m = 0; m < jdirectives.length(); m++) {
    			Directive directive = new Directive();
                JSONObject jdirective = jdirectives.getJSONObject(m);
                
                directive.setDirectiveId(jdirective.getInt("id"));
                directive.setTitle(jdirective.getString("title"));
                directive.setFirstName(jdirective.getString("firstname"));
                directive.setLastName(jdirective.getString("lastname"));
                directive.setFull_name(jdirective.getString("full_name"));
                directive.setInfo(jdirective.getString("info"));
                directive.setImage(jdirective.getString("image"));

                directives.add(directive);
            }
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return directives;
	}

}
