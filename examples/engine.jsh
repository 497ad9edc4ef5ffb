// The bridge engine's Java client API through the native stand-ins: see README (Native bridge engine).
import MITI.bridges.*; import MITI.bridges.mimb.*; import MITI.util.*; import java.util.*;
MIRModelBridge engine = new MIRModelBridge();
engine.setConfigurationPath("Configuration");
engine.setLanguage("en");
System.out.println(engine.getImportBridgesList() + " / " + engine.getExportBridgesList());
Log log = new Log();
System.out.println(engine.getImportBridgeInfo("MITI.bridges.jdbc.Import.MIRJdbcImport", log).getDisplayName());
System.out.println(engine.ModelBridgeXml("MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbExport", log));
ArrayList options(String project) { ArrayList<Object> o = new ArrayList<>(); for (String[] p : new String[][] {{"Host", "localhost"}, {"Port", "1521"}, {"Service", "ORCL"}, {"Repository", "OWBREPOS"}, {"User", "owb"}, {"Password", "owb"}, {"OWB home path", "/tmp/owbhome"}, {"Project", project}}) o.add(new OptionInfo(p[0], p[1])); return o; }
System.out.println(engine.MIRModelBridge("MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbImport", "", options("SALES"), "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbExport", "", options("COPY"), log));
for (Object m : log.getMessages()) System.out.println(((Message) m).getType() + " " + m);
System.out.println(new MITI.bridges.javabridge.CppBridge("MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbImport", MIRModelBridgeLogEventHandler.getLogger(log, "cpp")).runImport(options("COPY")).getName());
/exit
