# Builds LearnspanishfromEng.db beside this file: python3 LearnspanishfromEng.py
# category(english) in the order of MainCategoryAdapter's images; tempt(_id, english, trans_n_male,
# favorite, category_id). Numbers 0..1000 are written out in words.
import os, sqlite3

ONES = "zero one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen sixteen seventeen eighteen nineteen".split()
TENS = "_ _ twenty thirty forty fifty sixty seventy eighty ninety".split()
UNOS = ("cero uno dos tres cuatro cinco seis siete ocho nueve diez once doce trece catorce quince dieciséis diecisiete dieciocho diecinueve "
        "veinte veintiuno veintidós veintitrés veinticuatro veinticinco veintiséis veintisiete veintiocho veintinueve").split()
DECENAS = "_ _ _ treinta cuarenta cincuenta sesenta setenta ochenta noventa".split()
CIENTOS = "_ ciento doscientos trescientos cuatrocientos quinientos seiscientos setecientos ochocientos novecientos".split()

def en(n):
    if n == 1000: return "one thousand"
    if n >= 100: return ONES[n // 100] + " hundred" + (" and " + en(n % 100) if n % 100 else "")
    if n >= 20: return TENS[n // 10] + ("-" + ONES[n % 10] if n % 10 else "")
    return ONES[n]

def es(n):
    if n == 1000: return "mil"
    if n == 100: return "cien"
    if n > 100: return CIENTOS[n // 100] + (" " + es(n % 100) if n % 100 else "")
    if n >= 30: return DECENAS[n // 10] + (" y " + UNOS[n % 10] if n % 10 else "")
    return UNOS[n]

P = {
"Greetings": """Hello|Hola; Good morning|Buenos días; Good afternoon|Buenas tardes; Good evening|Buenas noches;
 Goodbye|Adiós; See you later|Hasta luego; See you tomorrow|Hasta mañana; How are you?|¿Cómo estás?;
 Fine, thank you|Bien, gracias; Nice to meet you|Mucho gusto; Welcome|Bienvenido; Cheers!|¡Salud!""",
"Conversation": """What is your name?|¿Cómo te llamas?; My name is Ana|Me llamo Ana; Where are you from?|¿De dónde eres?;
 I am from England|Soy de Inglaterra; Do you speak English?|¿Hablas inglés?; I don't understand|No entiendo;
 Can you repeat that?|¿Puedes repetirlo?; Please speak slowly|Habla despacio, por favor; Thank you very much|Muchas gracias;
 You're welcome|De nada; Excuse me|Disculpe; I'm sorry|Lo siento""",
"Date and Time": """What time is it?|¿Qué hora es?; It is one o'clock|Es la una; It is half past two|Son las dos y media;
 Today|Hoy; Yesterday|Ayer; Tomorrow|Mañana; Monday|Lunes; Tuesday|Martes; Wednesday|Miércoles; Thursday|Jueves;
 Friday|Viernes; Saturday|Sábado; Sunday|Domingo; What day is today?|¿Qué día es hoy?""",
"Directions": """Where is the station?|¿Dónde está la estación?; Turn left|Gire a la izquierda; Turn right|Gire a la derecha;
 Go straight ahead|Siga todo recto; It is near|Está cerca; It is far|Está lejos; Next to the bank|Al lado del banco;
 In front of the church|Enfrente de la iglesia; At the corner|En la esquina; I am lost|Estoy perdido""",
"Transport": """Where is the bus stop?|¿Dónde está la parada de autobús?; A ticket to Madrid, please|Un billete a Madrid, por favor;
 When does the train leave?|¿Cuándo sale el tren?; Which platform?|¿Qué andén?; The airport|El aeropuerto;
 Call a taxi, please|Llame a un taxi, por favor; How much is the fare?|¿Cuánto cuesta el billete?; The train is late|El tren llega tarde;
 Round trip|Ida y vuelta; One way|Solo ida""",
"Accommodation": """I have a reservation|Tengo una reserva; Do you have a room?|¿Tiene una habitación?; A single room|Una habitación individual;
 A double room|Una habitación doble; For two nights|Para dos noches; Is breakfast included?|¿Está incluido el desayuno?;
 What time is checkout?|¿A qué hora hay que dejar la habitación?; The key, please|La llave, por favor;
 There is no hot water|No hay agua caliente; The room is very nice|La habitación es muy bonita""",
"Shopping": """How much is it?|¿Cuánto cuesta?; It is too expensive|Es demasiado caro; Do you have a smaller size?|¿Tiene una talla más pequeña?;
 I am just looking|Solo estoy mirando; Can I pay by card?|¿Puedo pagar con tarjeta?; Where is the fitting room?|¿Dónde está el probador?;
 I will take it|Me lo llevo; A receipt, please|Un recibo, por favor; Is it on sale?|¿Está en oferta?; The supermarket|El supermercado""",
"Colors": """Red|Rojo; Blue|Azul; Green|Verde; Yellow|Amarillo; Black|Negro; White|Blanco; Orange|Naranja; Purple|Morado;
 Pink|Rosa; Brown|Marrón; Grey|Gris; What is your favourite colour?|¿Cuál es tu color favorito?""",
"Places": """The beach|La playa; The museum|El museo; The park|El parque; The hospital|El hospital; The post office|La oficina de correos;
 The pharmacy|La farmacia; The market|El mercado; The restaurant|El restaurante; The library|La biblioteca; The square|La plaza""",
"Countries": """Spain|España; Mexico|México; Argentina|Argentina; United States|Estados Unidos; England|Inglaterra; France|Francia;
 Germany|Alemania; Italy|Italia; Japan|Japón; Brazil|Brasil; Peru|Perú; Colombia|Colombia""",
"Languages": """Spanish|Español; English|Inglés; French|Francés; German|Alemán; Italian|Italiano; Portuguese|Portugués;
 I speak a little Spanish|Hablo un poco de español; I am learning Spanish|Estoy aprendiendo español;
 How do you say this in Spanish?|¿Cómo se dice esto en español?; What does this mean?|¿Qué significa esto?""",
"Sightseeing": """Where is the tourist office?|¿Dónde está la oficina de turismo?; A map of the city, please|Un mapa de la ciudad, por favor;
 What time does the museum open?|¿A qué hora abre el museo?; How much is the entrance?|¿Cuánto cuesta la entrada?;
 Can I take photos?|¿Puedo sacar fotos?; Is there a guided tour?|¿Hay una visita guiada?; The old town|El casco antiguo;
 The cathedral|La catedral; The castle|El castillo; It is beautiful|Es precioso""",
"Family": """Mother|Madre; Father|Padre; Brother|Hermano; Sister|Hermana; Son|Hijo; Daughter|Hija; Grandfather|Abuelo;
 Grandmother|Abuela; Uncle|Tío; Aunt|Tía; Cousin|Primo; This is my family|Esta es mi familia""",
"Dating": """Would you like a drink?|¿Quieres tomar algo?; Are you free tonight?|¿Estás libre esta noche?; Shall we go dancing?|¿Vamos a bailar?;
 You are very kind|Eres muy amable; I like you|Me gustas; Can I have your number?|¿Me das tu número?;
 I had a great time|Lo he pasado muy bien; Let's meet tomorrow|Quedamos mañana; You look great|Estás muy guapa; I miss you|Te echo de menos""",
"Emergency": """Help!|¡Socorro!; Call the police!|¡Llame a la policía!; Call an ambulance!|¡Llame a una ambulancia!; Fire!|¡Fuego!;
 I have been robbed|Me han robado; I lost my passport|He perdido mi pasaporte; It is an emergency|Es una emergencia;
 Where is the hospital?|¿Dónde está el hospital?; Be careful!|¡Cuidado!; I need help|Necesito ayuda""",
"Health": """I feel sick|Me siento mal; I have a headache|Me duele la cabeza; I need a doctor|Necesito un médico; I have a fever|Tengo fiebre;
 I am allergic to penicillin|Soy alérgico a la penicilina; My stomach hurts|Me duele el estómago; I have a cold|Estoy resfriado;
 Take this medicine|Tome esta medicina; Twice a day|Dos veces al día; Get well soon|Que te mejores""",
"Expressions": """Of course|Por supuesto; No problem|No hay problema; Good luck!|¡Buena suerte!; Congratulations!|¡Felicidades!;
 Happy birthday!|¡Feliz cumpleaños!; Enjoy your meal|Buen provecho; Take care|Cuídate; It doesn't matter|No importa;
 What a pity!|¡Qué pena!; Let's go!|¡Vamos!""",
"Education": """The school|La escuela; The teacher|El profesor; The student|El estudiante; The book|El libro; The pen|El bolígrafo;
 The notebook|El cuaderno; The lesson|La lección; The homework|Los deberes; The exam|El examen; I study at the university|Estudio en la universidad""",
"Activities": """I like to walk|Me gusta caminar; Let's go for a walk|Vamos a dar un paseo; I play football|Juego al fútbol; I like to swim|Me gusta nadar;
 I read every day|Leo todos los días; I listen to music|Escucho música; I cook dinner|Preparo la cena; I go to the gym|Voy al gimnasio;
 We go hiking|Hacemos senderismo; I ride a bike|Monto en bicicleta""",
}
CATS = ["Greetings", "Conversation", "Numbers", "Date and Time", "Directions", "Transport", "Accommodation",
        "Shopping", "Colors", "Places", "Countries", "Languages", "Sightseeing", "Family", "Dating", "Emergency",
        "Health", "Expressions", "Education", "Activities"]

path = os.path.join(os.path.dirname(os.path.abspath(__file__)), "LearnspanishfromEng.db")
if os.path.exists(path): os.remove(path)
db = sqlite3.connect(path)
db.execute("CREATE TABLE category (english TEXT)")
db.execute("CREATE TABLE tempt (_id INTEGER PRIMARY KEY, english TEXT, trans_n_male TEXT, favorite INTEGER DEFAULT 0, category_id INTEGER)")
for cid, name in enumerate(CATS, 1):
    db.execute("INSERT INTO category (english) VALUES (?)", (name,))
    pairs = [(en(n), es(n)) for n in range(1001)] if name == "Numbers" else \
            [tuple(p.strip().split("|")) for p in P[name].split(";")]
    db.executemany("INSERT INTO tempt (english, trans_n_male, favorite, category_id) VALUES (?, ?, 0, ?)",
                   [(e, s, cid) for e, s in pairs])
db.execute("PRAGMA user_version = 1")
db.commit()
db.execute("VACUUM")
db.close()
