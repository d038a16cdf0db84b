// Stand-in for Liferay Portal 7.4, which can't run here
package portal;

import com.liferay.portal.kernel.dao.search.SearchContainer;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.servlet.SessionErrors;
import com.liferay.portal.kernel.theme.ThemeDisplay;
import com.liferay.portal.kernel.util.*;
import com.rallerel.module.loaitailieu.manager.portlet.LoaiTaiLieuThamKhaoPortlet;

import java.lang.reflect.*;
import java.util.*;

import javax.portlet.*;

import org.h2.jdbcx.JdbcDataSource;

public class PortalStandIn {

	public static void main(String[] args) throws Exception {
		start("jdbc:h2:./target/portal/db");
		run(args[0], Arrays.copyOfRange(args, 1, args.length));
	}

	public static PortletRequest run(String command, String... params) throws Exception {
		var themeDisplay = new ThemeDisplay();
		themeDisplay.setScopeGroupId(20121);
		themeDisplay.setUser(_proxy(User.class));
		_values = new HashMap<>(Map.of(WebKeys.THEME_DISPLAY, themeDisplay, "portlet-CURRENT_PORTLET_URL", _proxy(PortletURL.class)));
		for (String param : params) {
			_values.put(param.split("=")[0], param.substring(param.indexOf('=') + 1));
		}
		var portlet = new LoaiTaiLieuThamKhaoPortlet() {{ viewTemplate = "/view.jsp"; }
			@Override
			protected void include(String path, RenderRequest renderRequest, RenderResponse renderResponse) {
				var searchContainer = (SearchContainer<?>)renderRequest.getAttribute("result-search");
				System.out.println(path + ", total " + searchContainer.getTotal() + " " + searchContainer.getResults());
			}
		};
		PortletRequest request = _proxy(command.equals("render") ? RenderRequest.class : ActionRequest.class);
		if (request instanceof RenderRequest) {
			portlet.doView((RenderRequest)request, null);
		}
		else {
			portlet.getClass().getMethod(command, ActionRequest.class, ActionResponse.class).invoke(portlet, request, _proxy(ActionResponse.class));
			System.out.println("session errors " + SessionErrors.keySet(request));
		}
		return request;
	}

	public static JdbcDataSource start(String jdbcURL) {
		var dataSource = new JdbcDataSource();
		dataSource.setURL(jdbcURL + ";INIT=RUNSCRIPT FROM 'classpath:META-INF/sql/tables.sql'");
		InfrastructureUtil.setDataSource(dataSource);
		PropsUtil.setProps(_proxy(Props.class));
		new PortalUtil().setPortal(_proxy(Portal.class));
		return dataSource;
	}

	// Portal services, session and request
	private static Object _invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
			// Attributes and parameters are read from one shared map, whereas a portlet request
			// keeps them apart; unknown names give null.
			case "getAttribute": case "getParameter": return _values.get(args[0]);
			case "getPlid": return 0L;
			case "getPortletName": return "portlet";
			case "getUserId": return 20125L;
			// Only prints the target instead of redirecting.
			case "sendRedirect": System.out.println("redirect " + args[0]); return null;
			case "setAttribute": return _values.put((String)args[0], args[1]);
		}
		// Other methods do nothing: an interface return type gets another proxy, and anything else
		// gets null.
		return method.getReturnType().isInterface() ? _proxy(method.getReturnType()) : null;
	}

	private static <T> T _proxy(Class<? extends T> clazz) {
		return (T)Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] {clazz}, PortalStandIn::_invoke);
	}

	private static Map<String, Object> _values;

}
