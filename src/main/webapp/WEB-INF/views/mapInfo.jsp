<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>地图</title></head>
<body>
<h3>坐标串</h3>
<p id="coords"><s:property value="coords"/></p>
</body>
</html>
